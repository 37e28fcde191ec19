/*
 * Puts freeze or freezer straight onto the player, then checks walking, the movement-speed
 * attribute and the freeze counters in the player variables. A pig spawned two blocks west is hit
 * to see what freezer hands on.
 */
package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Freeze locks movement for its first ten seconds; its end, run out or cleared, lifts the lock and resets the cycle. A
 * player with freezer passes it on to what they hit, for as long as their own freezer lasts.
 */
class FreezeEffectTest {
	@Test
	void aFrozenPlayerCannotWalkUntilTheEffectRunsOut() {
		Host host = Play.at(-2.5, -17.5);
		// Forty ticks end inside the ten-second lock, so the second walk shows that the effect's
		// end frees the player, not the lock timer.
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZE, 40, 0));
		Play.run("tick 2", "walk 1 0 10");
		assertEquals(-17.5, host.player.getZ(), 1e-6);
		Play.run("tick 30", "walk 1 0 10");
		assertTrue(host.player.getZ() > -16.0, "walked to " + host.player.getZ());
	}

	@Test
	void clearingFreezeEarlyLiftsTheLockAndResetsTheCycle() {
		Host host = Play.at(-2.5, -17.5);
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZE, 400, 0));
		Play.run("tick 5");
		assertEquals(0.0, host.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
		host.player.removeEffect(BlockEffectModMobEffects.FREEZE);
		// Speed is 0 while frozen and is back to the player's 0.1 base as soon as the effect is
		// removed, with no tick in between.
		assertEquals(0.1, host.player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1e-9);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		assertEquals(0.0, vars.freeze_timer + vars.freeze_delay);
	}

	@Test
	void aPlayerWithFreezerFreezesTheMobItHits() {
		Host host = Play.at(-2.5, -13.5);
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.FREEZER, 200, 1));
		Pig pig = EntityType.PIG.create(host.level);
		pig.moveTo(-4.5, 64, -13.5, 0, 0);
		host.level.addFreshEntity(pig);
		Play.run("look 90 0", "hit");
		MobEffectInstance frozen = pig.getEffect(BlockEffectModMobEffects.FREEZE);
		// The pig gets freezer's own amplifier 1 and about the 200 ticks that remain of it.
		assertEquals(1, frozen.getAmplifier());
		assertEquals(200, frozen.getDuration(), 1);
	}
}
