package net.pelvalin.block;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A fan blows along its facing, over its range and no further. */
class FanBlockTest {
	@Test
	void fanPlacedOnASideBlowsThatWayWithinItsRange() {
		Host host = Play.at(-14.5, 16.5);
		// Against the east face of a plank: the fan at -23 blows east over 6 blocks, to x -16 and a little more.
		Play.run("give block_effect:jarrah_planks", "give block_effect:fan_block", "useon -24 63 16", "hold 1", "useon -24 64 16 east", "tick 3");
		// At x -14.5 the player is past the fan's reach and is not moved.
		assertEquals(-14.5, host.player.getX(), 1e-6);
		Play.run("tp -20.5 64 16.5", "tick 4");
		assertTrue(host.player.getX() > -19.5, "x " + host.player.getX());
		assertTrue(host.player.getDeltaMovement().x > 0.2);
		// The fan is broken and the player is put back, so the spot is left as it was found.
		Play.run("break -23 64 16");
		Play.at(-14.5, 16.5);
	}
}
