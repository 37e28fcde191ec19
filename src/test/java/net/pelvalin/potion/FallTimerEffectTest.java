/*
 * Places a checkpoint, lets the player register it by standing on it, then moves the player away
 * before drinking a fall-timer orb. The tests check when the return happens and that clearing the
 * timer skips it.
 */
package net.pelvalin.potion;

import net.minecraft.core.BlockPos;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The fall timer counts down on the action bar; when it runs out (not when cleared) the player goes back to the checkpoint. */
class FallTimerEffectTest {
	private static Host checkpointThenWalkAway() {
		Host host = Play.at(-2.5, 10.5);
		Play.run("give block_effect:checkpoint", "useon 2 63 10", "tp 2.5 65 10.5", "tick 2", "tp -2.5 64 12.5", "tick 2");
		// The block is removed, yet the return below still lands on its spot, so the checkpoint
		// outlives the block.
		host.level.removeBlock(new BlockPos(2, 64, 10), false);
		return host;
	}

	@Test
	void thePlayerIsSentBackToTheCheckpointWhenTheTimerRunsOut() {
		Host host = checkpointThenWalkAway();
		Play.run("give block_effect:fall_timer_orbcommon", "use", "tick 299");
		assertEquals(12.5, host.player.getZ(), 1e-6);
		// The 300th tick after use is the one that sends the player back.
		Play.run("tick 1");
		assertEquals(2.5, host.player.getX(), 1e-6);
		assertEquals(65.0, host.player.getY(), 1e-6);
		assertEquals(10.5, host.player.getZ(), 1e-6);
	}

	@Test
	void theCountdownShowsMinutesAndClearingTheTimerSendsNobodyBack() {
		Host host = checkpointThenWalkAway();
		Play.run("give block_effect:fall_timer_orbepic", "use", "tick 1");
		assertTrue(host.player.actionBar.getString().endsWith("1:30"), host.player.actionBar.getString());
		host.player.removeEffect(BlockEffectModMobEffects.FALL_TIMER);
		Play.run("tick 5");
		assertEquals(12.5, host.player.getZ(), 1e-6);
	}
}
