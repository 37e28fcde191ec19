/*
 * Places a fan and then a propeller and uses the modifier on each. It checks the screen's text and
 * the fan_strength value in the block entity's persistent data.
 */
package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The modifier on a fan or propeller opens the wind screen of that kind; closing it saves the values. */
class KineticWindConfigMenuTest {
	@Test
	void fanScreenSavesStrengthAndAPropellerGetsItsOwnScreen() {
		Host host = Play.at(9.5, -20.5);
		String fan = Play.run("give block_effect:fan_block", "useon 9 63 -19", "give block_effect:blockeffect_modifier",
				"useon 9 64 -19", "print screen", "slide 1 0.5", "close");
		assertTrue(fan.contains("Strength (negative pulls)"), fan);
		assertEquals(0.5, host.level.getBlockEntity(new BlockPos(9, 64, -19)).getPersistentData().getDouble("fan_strength"), 1e-9);

		// Emptied so that the next give and useon place the propeller rather than using the
		// leftover modifier.
		host.player.getInventory().clearContent();
		String propeller = Play.run("give block_effect:propeller_block", "useon 10 63 -19", "give block_effect:blockeffect_modifier",
				"useon 10 64 -19", "print screen", "close");
		assertTrue(propeller.contains("Spin speed (RPM)"), propeller);
		// Breaks both placed blocks before the test ends.
		Play.run("break 9 64 -19", "break 10 64 -19");
	}
}
