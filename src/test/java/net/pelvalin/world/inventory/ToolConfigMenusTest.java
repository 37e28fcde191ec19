/*
 * Places a movement block (anchor, teleport block, slime pad or boost pad) on the floor and opens
 * its screen with a twig wrench, or with the modifier in creative. Each test sets the sliders or
 * typed fields and closes the screen. It then checks the doubles saved in the block entity's
 * persistent data and the damage the wrench took. Two cases run the wrench nearly dry. The anchor
 * then saves only what the remaining points buy, and the teleport block refuses the change, keeps
 * the old target and reports on the action bar.
 */
package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Wrench tier screens of the movement blocks: closing one stores the slider values on the block at the wrench's cost. */
class ToolConfigMenusTest {
	/**
	 * The screens store their values in the block entity's persistent data, so every check reads
	 * them from here.
	 */
	private static CompoundTag data(Host host, BlockPos pos) {
		return host.level.getBlockEntity(pos).getPersistentData();
	}

	@Test
	void anAnchorTierScreenSavesTheLaunchStrengths() {
		Host host = Play.at(7.5, -20.5);
		// Slider 1 sets propy and slider 2 sets propv; a negative horizontal value is still
		// charged by its size.
		Play.run("give block_effect:anchor", "useon 7 63 -19", "give block_effect:twig_wrench",
				"useon 7 64 -19", "slide 1 1.2", "slide 2 -0.3", "close");
		BlockPos pos = new BlockPos(7, 64, -19);
		// The slider values are doubles, so they are compared within 1e-9.
		assertEquals(1.2, data(host, pos).getDouble("propy"), 1e-9);
		assertEquals(-0.3, data(host, pos).getDouble("propv"), 1e-9);
		// vertical 1.2 * 10, horizontal |-0.3| * 20
		assertEquals(18, host.player.getMainHandItem().getDamageValue());

		// A wrench that cannot pay is drained and buys at the first stage's rates (21 points for 1.5 and 0.3)
		host.player.getMainHandItem().setDamageValue(host.player.getMainHandItem().getMaxDamage() - 14);
		// The wrench has 14 points left, and the 2 and 0.5 asked for cost more than that.
		Play.run("useon 7 64 -19", "slide 1 2", "slide 2 0.5", "close");
		// 1.0 * 10 + 0.2 * 20 = 14, exactly the points left, so the saved values shrink to what
		// the wrench could pay.
		assertEquals(1.0, data(host, pos).getDouble("propy"), 1e-9);
		assertEquals(0.2, data(host, pos).getDouble("propv"), 1e-9);
		Play.run("break 7 64 -19");
	}

	@Test
	void aTpTierScreenSavesTheTargetOrRefusesWhatTheWrenchCannotPay() {
		Host host = Play.at(8.5, -20.5);
		String shown = Play.run("give block_effect:tpblock", "useon 8 63 -19", "give block_effect:twig_wrench",
				"useon 8 64 -19", "slide 1 3", "slide 2 1", "slide 3 -2", "print screen", "close");
		// The sliders are offsets from the block at 8 64 -19: 8 + 3 = 11, 64 + 1 = 65, -19 - 2 =
		// -21, giving a distance of |3| + |-2| = 5.
		assertTrue(shown.contains("Going to x :11, y :65, z :-21"), shown);
		BlockPos pos = new BlockPos(8, 64, -19);
		assertEquals(11, data(host, pos).getDouble("tpx"));
		assertEquals(65, data(host, pos).getDouble("tpy"));
		assertEquals(-21, data(host, pos).getDouble("tpz"));
		// distance 5 costs 10, height 1 costs 5
		assertEquals(15, host.player.getMainHandItem().getDamageValue());

		host.player.getMainHandItem().setDamageValue(host.player.getMainHandItem().getMaxDamage() - 9);
		// With 9 points left, the wider x offset is refused.
		Play.run("useon 8 64 -19", "slide 1 5", "close");
		assertEquals(11, data(host, pos).getDouble("tpx"), "target kept");
		// The remaining points are max damage minus damage, and they stay at 9 because nothing was
		// charged.
		assertEquals(9, host.player.getMainHandItem().getMaxDamage() - host.player.getMainHandItem().getDamageValue());
		assertFalse(host.player.actionBar == null, "told why");
		assertTrue(host.player.actionBar.getString().contains("Not enough durability"), host.player.actionBar.getString());
		Play.run("break 8 64 -19");
	}

	@Test
	void padWrenchScreensChargeBothStrengths() {
		Host host = Play.at(9.5, -20.5);
		// The two costs add up: 14 + 40 = 54.
		Play.run("give block_effect:slimepad", "useon 9 63 -19", "give block_effect:twig_wrench", "useon 9 64 -19", "slide 1 0.5", "slide 2 3", "close");
		// vertical 0.5 costs 6 + 0.2 * 40, horizontal 3 costs 20 + 1 * 20
		assertEquals(54, host.player.getMainHandItem().getDamageValue());
		// Play.at resets the player and empties the inventory, so the boost pad gets a fresh,
		// undamaged wrench.
		host = Play.at(9.5, -20.5);
		// 15 + 35 = 50.
		Play.run("give block_effect:boostpad", "useon 9 63 -19", "give block_effect:twig_wrench", "useon 9 64 -19", "slide 1 3", "slide 2 3", "close");
		// vertical 3 costs 3 * 5, a charge time of 3 costs 15 + 2 * 10
		assertEquals(50, host.player.getMainHandItem().getDamageValue());
	}

	@Test
	void theTpCreativeScreenKeepsTheTypedTarget() {
		Host host = Play.at(8.5, -20.5);
		// The creative screen takes typed values rather than offset sliders, and they are stored
		// unchanged as the target, 30 64 30 here.
		Play.run("give block_effect:tpblock", "useon 8 63 -19", "give block_effect:blockeffect_modifier", "gamemode creative",
				"useon 8 64 -19", "type 1 30", "type 2 64", "type 3 30", "close");
		BlockPos pos = new BlockPos(8, 64, -19);
		assertEquals(30, data(host, pos).getDouble("tpx"));
		assertEquals(64, data(host, pos).getDouble("tpy"));
		assertEquals(30, data(host, pos).getDouble("tpz"));
	}
}
