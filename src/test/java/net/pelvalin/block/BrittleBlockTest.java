/*
 * Drives a scripted game through Play.run commands and checks the block's HIDDEN state and the
 * player's height at each stage of one step, fall and return cycle.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A brittle block holds for its break time after a step, then hides and comes back 5 seconds later. */
class BrittleBlockTest {
	@Test
	void steppedOnBrittleBlockCrumblesDropsThePlayerAndComesBack() {
		Host host = Play.at(-21.5, 19.5);
		BlockPos pos = new BlockPos(-22, 64, 22);
		// After 50 ticks standing on it, the block must still be shown and the player still at y
		// 65 or above.
		Play.run("give block_effect:brittle_block", "useon -22 63 22", "tp -21.5 65 22.5", "tick 50");
		assertFalse(host.level.getBlockState(pos).getValue(BrittleBlock.HIDDEN));
		assertTrue(host.player.getY() >= 65.0);
		// The 15 extra ticks make 65 in all, which must be enough for the block to hide and the
		// player to drop below 65.
		Play.run("tick 15");
		assertTrue(host.level.getBlockState(pos).getValue(BrittleBlock.HIDDEN));
		assertTrue(host.player.getY() < 65.0);
		// The player is moved off the spot first, and the 110 ticks wait a little longer than 5
		// seconds at 20 ticks a second (100 ticks).
		Play.run("tp -21.5 64 19.5", "tick 110");
		assertFalse(host.level.getBlockState(pos).getValue(BrittleBlock.HIDDEN));
		Play.run("break -22 64 22");
	}
}
