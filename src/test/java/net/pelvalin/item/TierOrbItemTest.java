/*
 * Orb tiers are checked through the effect each one gives, its amplifier, its duration and how
 * much durability it loses. The epic passive is switched by a sneaking use and works from the
 * inventory tick. Catalog orbs also record discoveries through DiscoveryTracker.
 */
package net.pelvalin.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Orbs give their effect by tier and wear out; an epic orb's passive spends durability from the inventory tick. */
class TierOrbItemTest {
	@Test
	void commonAndEpicOrbsGiveTheirTierEffect() {
		Host host = Play.at(-8.5, -20.5);
		// A common speed orb gives amplifier 0 for 300 ticks, which is 15 seconds at 20 ticks a
		// second.
		Play.run("give block_effect:speedorbcommon", "use");
		MobEffectInstance speed = host.player.getEffect(MobEffects.MOVEMENT_SPEED);
		assertEquals(0, speed.getAmplifier());
		assertEquals(300, speed.getDuration());
		assertTrue(host.player.getMainHandItem().isEmpty(), "a common orb lasts one use");

		// An epic heavy orb gives amplifier 4 for 2400 ticks and loses 1 durability instead of
		// being used up.
		Play.run("give block_effect:heavyorbepic", "use");
		MobEffectInstance heavy = host.player.getEffect(BlockEffectModMobEffects.HEAVY);
		assertEquals(4, heavy.getAmplifier());
		assertEquals(2400, heavy.getDuration());
		assertEquals(1, host.player.getMainHandItem().getDamageValue());
	}

	@Test
	void sneakingSwitchesTheEpicPassiveOnWhichSpendsOneDurabilityOnce() {
		Host host = Play.at(-8.5, -17.5);
		// A sneaking use only switches the passive on, with no effect and no durability cost.
		Play.run("give block_effect:heavyorbepic", "sneak on", "use", "sneak off");
		ItemStack orb = host.player.getMainHandItem();
		assertNull(host.player.getEffect(BlockEffectModMobEffects.HEAVY), "no effect from the switching use");
		assertEquals(0, orb.getDamageValue());
		// Within three ticks the passive takes 1 durability and gives heavy at amplifier 1, a
		// lower level than the amplifier 4 of a direct use.
		Play.run("tick 3");
		assertEquals(1, orb.getDamageValue());
		assertTrue(orb.isEnchanted(), "bound while active and damaged");
		assertEquals(1, host.player.getEffect(BlockEffectModMobEffects.HEAVY).getAmplifier());
	}

	@Test
	void catalogOrbGivesItsRowAndRecordsTheDiscovery() {
		Host host = Play.at(-8.5, -14.5);
		// Checked first, so the tier is known to be recorded by this use and not carried over.
		assertFalse(DiscoveryTracker.hasOrbTier(host.player, "tremor", "uncommon"));
		Play.run("give block_effect:tremor_orbuncommon", "use");
		MobEffectInstance tremor = host.player.getEffect(BlockEffectModMobEffects.TREMOR);
		assertEquals(1, tremor.getAmplifier());
		assertEquals(800, tremor.getDuration());
		assertEquals(1, host.player.getMainHandItem().getDamageValue());
		// The uncommon tremor orb has 4 uses. After one use its damage is 1.
		assertEquals(4, host.player.getMainHandItem().getMaxDamage());
		assertTrue(DiscoveryTracker.isDiscovered(host.player, "orb/tremor"));
		assertTrue(DiscoveryTracker.hasOrbTier(host.player, "tremor", "uncommon"));
	}
}
