package net.pelvalin.content.parkour;

import net.minecraft.core.BlockPos;
import net.pelvalin.block.BlinkBlock;
import net.pelvalin.init.BlockEffectParkourContent;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Parkour blocks: a blink block hides and shows itself at its period; the course border wand builds a wall that sends the player back to the checkpoint. */
class ParkourBlocksTest {
	@Test
	void blinkBlockHidesAfterItsPeriodDroppingThePlayerAndShowsAgain() {
		Host host = Play.at(0.5, -10.5);
		BlockPos blink = new BlockPos(3, 64, -10);
		Play.run("give block_effect:blink_block", "useon 3 63 -10", "tp 3.5 65 -9.5", "tick 38");
		assertTrue(host.clientLevel.getBlockState(blink).getValue(BlinkBlock.VISIBLE));
		assertEquals(65, host.player.getY(), 1e-6);
		Play.run("tick 4");
		assertFalse(host.clientLevel.getBlockState(blink).getValue(BlinkBlock.VISIBLE));
		Play.run("tick 10");
		assertEquals(64, host.player.getY(), 1e-6);
		Play.run("tick 30");
		assertTrue(host.clientLevel.getBlockState(blink).getValue(BlinkBlock.VISIBLE));
	}

	@Test
	void wandWallAlongTheWaypointsSendsThePlayerWhoWalksIntoItToTheCheckpoint() {
		Host host = Play.at(-4.5, -18.5);
		String built = Play.run("give block_effect:course_border_wand", "give block_effect:checkpoint", "gamemode creative", "attack 0 63 -20",
				"attack 0 63 -14", "useon 0 63 -14");
		assertTrue(built.contains("Wall built: 420 blocks placed, 61 blocks tall"), built);
		assertTrue(host.clientLevel.getBlockState(new BlockPos(0, 64, -17)).is(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get()));
		assertTrue(host.clientLevel.getBlockState(new BlockPos(0, 93, -14)).is(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get()));
		assertTrue(host.clientLevel.getBlockState(new BlockPos(1, 64, -17)).isAir());
		// A left click in the air starts a new path from the player's block.
		String started = Play.run("key key.attack");
		assertTrue(started.contains("Recording border path from -5, 64, -19"), started);
		Play.run("gamemode survival", "hold 1", "useon -5 63 -16", "tp -4.5 65 -15.5", "tick 2", "tp -2.5 64 -17.5", "look -90 0", "walk 1 0 14");
		// The warp-sight wobble after the teleport turns the walk a little.
		assertEquals(-15.5, host.player.getZ(), 0.05);
		assertTrue(host.player.getX() < -1.5, "sent back to " + host.player.position());
	}
}
