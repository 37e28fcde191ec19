package net.pelvalin.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.pelvalin.BlockEffectMod;
import org.junit.jupiter.api.Test;
import standin.ClientView;
import standin.Host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The host boots the mod: its class is constructed, every registry of init/ fills, payloads, keys and the game rule exist. */
class ModLoadTest {
	@Test
	void everyDeclaredEntryIsRegistered() {
		Host host = Host.get();
		assertInstanceOf(BlockEffectMod.class, host.loader.mod);
		for (var register : java.util.List.of(BlockEffectModBlocks.REGISTRY, BlockEffectModItems.REGISTRY, BlockEffectModMobEffects.REGISTRY, BlockEffectModMenus.REGISTRY,
				BlockEffectModBlockEntities.REGISTRY, BlockEffectModEntities.REGISTRY, BlockEffectModTabs.REGISTRY)) {
			assertFalse(register.getEntries().isEmpty());
			register.getEntries().forEach(holder -> assertTrue(holder.isBound(), holder + " is not registered"));
		}
		assertTrue(BuiltInRegistries.ITEM.containsKey(BlockEffectModItems.SPEEDORBCOMMON.getId()));
		assertEquals(13, ClientView.keyMappings().size());
		assertTrue(PayloadRegistrar.registeredCount() >= 37);
		assertFalse(BlockEffectGameRules.getHideTimerWhileJumping(host.server.getGameRules()));
	}
}
