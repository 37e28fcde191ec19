package net.pelvalin.item;

import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A held balloon lifts its holder at its tier's speed, wearing out with the climb; put away, it mends; worn out, it pops. */
class BalloonItemTest {
	@Test
	void heldBalloonLiftsItsHolder() {
		Host host = Play.at(-8.5, 6.5);
		Play.run("give block_effect:red_balloon", "tick 20");
		// The lift is 0.055 a tick over 19 of the 20 ticks: 19 × 0.055 = 1.045 blocks above
		// standing height.
		assertEquals(Host.FLOOR_Y + 1 + 19 * 0.055, host.player.getY(), 0.01);
		assertEquals(7, host.player.getMainHandItem().getDamageValue(), "1.045 blocks at 100/15 a block");
	}

	@Test
	void putAwayBalloonMendsAndAWornOutOnePops() {
		Host host = Play.at(-8.5, 9.5);
		Play.run("give block_effect:blue_balloon", "tick 5", "hold 1", "tick 1");
		ItemStack balloon = host.player.getInventory().getItem(0);
		int damage = balloon.getDamageValue();
		Play.run("tick 8");
		assertEquals(damage - 1, balloon.getDamageValue(), "one point back, then 7 ticks' wait");

		Play.run("hold 0");
		// Set to 279 and held again; within 3 ticks it wears out and pops.
		balloon.setDamageValue(279);
		Play.run("tick 3");
		assertTrue(host.player.getMainHandItem().isEmpty(), "popped");
	}
}
