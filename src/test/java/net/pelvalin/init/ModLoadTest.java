package net.pelvalin.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.pelvalin.BlockEffectMod;
import org.junit.jupiter.api.Test;
import standin.ClientView;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The host boots the mod: its class is constructed, every registry of init/ fills, payloads, keys and the game rule exist; its
 * creative tabs list its blocks and items, and its additions reach the vanilla tabs.
 */
class ModLoadTest {
	@Test
	void everyDeclaredEntryIsRegistered() {
		Host host = Host.get();
		assertInstanceOf(BlockEffectMod.class, host.loader.mod);
		for (var register : java.util.List.of(BlockEffectModBlocks.REGISTRY, BlockEffectModItems.REGISTRY, BlockEffectModMobEffects.REGISTRY, BlockEffectModMenus.REGISTRY,
				BlockEffectModBlockEntities.REGISTRY, BlockEffectModEntities.REGISTRY, BlockEffectModTabs.REGISTRY)) {
			// An empty registry would pass the loop below, so each one must have entries, and
			// every holder must be bound.
			assertFalse(register.getEntries().isEmpty());
			register.getEntries().forEach(holder -> assertTrue(holder.isBound(), holder + " is not registered"));
		}
		assertTrue(BuiltInRegistries.ITEM.containsKey(BlockEffectModItems.SPEEDORBCOMMON.getId()));
		// Exactly 13 keys, so adding or removing a key mapping changes this number.
		assertEquals(13, ClientView.keyMappings().size());
		// A lower bound on payloads, so registering more still passes.
		assertTrue(PayloadRegistrar.registeredCount() >= 37);
		// The timer game rule defaults to off.
		assertFalse(host.server.getGameRules().getRule(BlockEffectGameRules.HIDE_TIMER_WHILE_JUMPING).get());
	}

	@Test
	void theModsTabsAndTheVanillaTabsListItsBlocksAndItems() {
		String effectBlocks = Play.run("print tab block_effect:effect_block");
		String tools = Play.run("print tab block_effect:tools");
		String ingredients = Play.run("print tab minecraft:ingredients");
		String food = Play.run("print tab minecraft:food_and_drinks");
		// The tab's own list, then the effect blocks of the catalog added on building it.
		assertTrue(effectBlocks.contains("  block_effect:speedblock\n") && effectBlocks.contains("  block_effect:dizzy_block\n"), effectBlocks);
		assertTrue(tools.contains("  block_effect:market_preset_ticket\n") && tools.contains("  block_effect:bronze_key\n"), tools);
		assertTrue(ingredients.contains("  block_effect:ikaite\n"), ingredients);
		// The mod's dizzy potion also reaches the vanilla food tab.
		assertTrue(food.contains("  minecraft:potion [block_effect:dizzy x 1"), food);
	}
}
