/*
 * Places a legacy speed block, uses a tool on it, moves the screen's sliders and closes it, then
 * reads the time and level stored in the block entity's persistent data. The tests cover a wrench
 * with enough durability, a wrench that runs out, an empty hand, and the modifier with its
 * particle toggle. Each test breaks its block at the end.
 */
package net.pelvalin.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A tool right-clicked on a legacy effect block opens its config screen; closing it saves time and level at the tool's cost. */
class EffectconfigMenusTest {
	private static CompoundTag data(Host host, BlockPos pos) {
		return host.level.getBlockEntity(pos).getPersistentData();
	}

	@Test
	void aWrenchSetsTimeAndLevelAndPaysWithDurability() {
		Host host = Play.at(4.5, -20.5);
		Play.run("give block_effect:speedblock", "useon 4 63 -19", "give block_effect:palebone_wrench",
				"useon 4 64 -19", "slide 1 12", "slide 2 2", "close");
		BlockPos pos = new BlockPos(4, 64, -19);
		assertEquals(12, data(host, pos).getDouble("time"));
		assertEquals(2, data(host, pos).getDouble("level"));
		// 10 seconds at 1, 2 more at 2 each, times 1.5 for level 2
		assertEquals(21, host.player.getMainHandItem().getDamageValue());

		// With the inventory emptied the main hand is bare, and the same right-click returns PASS
		// and opens no screen.
		host.player.getInventory().clearContent();
		assertTrue(Play.run("useon 4 64 -19").contains("PASS"), "an empty hand opens nothing");
		assertNull(host.client.screen);
		Play.run("break 4 64 -19");
	}

	@Test
	void aWrenchShortOfDurabilitySpendsWhatIsLeftForLessTime() {
		Host host = Play.at(5.5, -20.5);
		Play.run("give block_effect:speedblock", "useon 5 63 -19", "give block_effect:twig_wrench");
		// Leaves the wrench exactly 5 durability short of breaking.
		host.player.getMainHandItem().setDamageValue(host.player.getMainHandItem().getMaxDamage() - 5);
		Play.run("useon 5 64 -19", "slide 1 8", "close");
		// 8 seconds would cost 13; 5 durability buys 3 seconds at 1 and one more at 2
		assertEquals(4, data(host, new BlockPos(5, 64, -19)).getDouble("time"));
		// Spending the last point of durability destroys the item, leaving the hand empty.
		assertTrue(host.player.getMainHandItem().isEmpty(), "the wrench broke");
		Play.run("break 5 64 -19");
	}

	@Test
	void theModifierConfiguresForFreeWithTheParticleToggle() {
		Host host = Play.at(6.5, -20.5);
		Play.run("give block_effect:speedblock", "useon 6 63 -19", "give block_effect:blockeffect_modifier",
				"useon 6 64 -19", "slide 1 90", "slide 2 7", "click particle", "close");
		BlockPos pos = new BlockPos(6, 64, -19);
		assertEquals(90, data(host, pos).getDouble("time"));
		assertEquals(7, data(host, pos).getDouble("level"));
		// The toggle is stored as noparticle set to true.
		assertTrue(data(host, pos).getBoolean("noparticle"));
		Play.run("break 6 64 -19");
	}
}
