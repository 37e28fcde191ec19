package net.pelvalin.network;

import org.junit.jupiter.api.Test;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Begin on a world entry's prompt warps the player into the run; the prompt does not come back on the plate meanwhile. */
class WorldEntryBeginRunMessageTest {
	@Test
	void standingOnTheEntryDuringTheWarpDoesNotPromptAgain() {
		Play.at(15.5, 12.5);
		// The block goes at y 63 and the player stands on it at 65, so its prompt opens and Start
		// begins the warp.
		Play.run("give block_effect:world_entry_block", "useon 15 63 10", "tp 15.5 65 10.5", "tick 2", "click Start");
		// Five ticks in, the warp is still under way and the player still stands on the plate.
		String warp = Play.run("tick 5", "print screen");
		// Sixteen more ticks let the warp finish and the run start.
		String run = Play.run("tick 16");
		assertFalse(warp.contains("Start Run"), warp);
		assertTrue(run.contains("Run started:"), run);
	}
}
