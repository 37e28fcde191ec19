/*
 * Places kinetic blocks near the player and checks the result on both sides: server positions
 * through host.player and host.level, and what the client sees through host.clientLevel and its
 * block entity copies. The rope and zipline tests hold the client's jump key directly and release
 * it before reading the position. The fan test breaks its block at the end.
 */
package net.pelvalin.content.kinetic;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.pelvalin.block.CarryCubeBlock;
import net.pelvalin.init.BlockEffectKineticContent;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Kinetic blocks: a fan's settings reach the client's copy of its block entity; propellers, vortices, ropes, ziplines, carry cubes, platforms and the magnet move players and blocks. */
class KineticBlocksTest {
	@Test
	void theClientCopyCarriesTheFansSettings() {
		Host host = Play.at(16.5, -14.5);
		Play.run("give block_effect:fan_block", "useon 16 63 -12");
		// Reading clientLevel checks that the default range of 6 reached the client right after
		// placing.
		CompoundTag placed = host.clientLevel.getBlockEntity(new BlockPos(16, 64, -12)).getPersistentData();
		assertEquals(6, placed.getInt("fan_range"));
		// Slider 1 sets strength -0.5 and slider 2 sets range 11; the extra tick lets the update
		// reach the client before it is read.
		Play.run("give block_effect:blockeffect_modifier", "gamemode creative", "useon 16 64 -12", "slide 1 -0.5", "slide 2 11", "close", "tick 1");
		CompoundTag saved = host.clientLevel.getBlockEntity(new BlockPos(16, 64, -12)).getPersistentData();
		// The screen is reopened before the block is broken, so the values it prints must come
		// from the client copy.
		String reopened = Play.run("useon 16 64 -12", "print screen", "close", "break 16 64 -12");
		assertEquals(-0.5, saved.getDouble("fan_strength"), 1e-9);
		assertEquals(11, saved.getInt("fan_range"));
		assertTrue(reopened.contains("'-0.50'") && reopened.contains("'11'"), "the screen reads the client copy: " + reopened);
	}

	@Test
	void propellerBladesPushThePlayerStandingOnThem() {
		Host host = Play.at(4.5, 0.5);
		Play.run("give block_effect:propeller_block", "useon 2 63 0", "tick 3");
		// The player starts two blocks east of the blades at x 2; moving more than one block in
		// three ticks counts as a push.
		assertTrue(Math.hypot(host.player.getX() - 4.5, host.player.getZ() - 0.5) > 1.0, "pushed to " + host.player.position());
	}

	@Test
	void vortexPullsAPlayerInsideItsRadiusOnly() {
		Host host = Play.at(9.5, 5.5);
		// The vortex sits four blocks west of the player; ten ticks must pull them more than a
		// block closer.
		Play.run("give block_effect:vortex_block", "useon 5 63 5", "tick 10");
		assertTrue(host.player.getX() < 8.5, "pulled to " + host.player.position());
		Play.run("tp 13.5 64 5.5", "tick 6");
		// At x 13.5 the player is 8.5 blocks from the vortex and must stay exactly in place.
		assertEquals(13.5, host.player.getX(), 1e-9);
	}

	@Test
	void holdingJumpHangsThePlayerFromTheRopeAndSwingsItUnderTheAnchor() {
		Host host = Play.at(3.5, 8.5);
		Play.run("give block_effect:rope_anchor_block", "useon 3 70 3", "tp 3.5 69 8.5");
		host.client.options.keyJump.setDown(true);
		// Forty ticks of held jump attach and swing the player; the check runs one tick after
		// release, needing z under 4, near the anchor at z 3, and y between 64.1 and 69.
		Play.run("tick 40");
		host.client.options.keyJump.setDown(false);
		double y = host.player.getY(), z = host.player.getZ();
		Play.run("tick 1");
		assertTrue(z < 4.0 && y > 64.1 && y < 69, "hanging at " + z + " " + y);
	}

	@Test
	void holdingJumpUnderAZiplineCarriesThePlayerAlongIt() {
		Host host = Play.at(-10.5, 5.5);
		Play.run("give block_effect:zipline_anchor_block", "useon -12 67 5");
		host.client.options.keyJump.setDown(true);
		Play.run("tick 11");
		host.client.options.keyJump.setDown(false);
		double x = host.player.getX(), y = host.player.getY();
		Play.run("tick 1");
		// After 11 ticks of held jump the player has gone from x -10.5 to about -7 and, above y
		// 66, is still hanging.
		assertEquals(-7.0, x, 0.05);
		assertTrue(y > 66, "hanging at " + y);
	}

	@Test
	void aGrabbedCarryCubeFollowsTheLookAndStaysWhereItIsLetGo() {
		Host host = Play.at(5.5, -9.4);
		Block cube = BlockEffectKineticContent.CARRY_CUBE_BLOCK.get();
		Play.run("give block_effect:carry_cube_block", "useon 5 63 -5", "hold 1", "useon 5 64 -5", "tick 5");
		assertTrue(host.clientLevel.getBlockState(new BlockPos(5, 65, -9)).is(cube));
		// A second cube is set on the server where the carried one would go when the view turns
		// west.
		host.level.setBlock(new BlockPos(4, 65, -10), cube.defaultBlockState(), 3);
		// Yaw 90 turns the player west to swing the cube; using 3 65 -10 lets it go there, and
		// turning back checks it stays.
		Play.run("look 90 0", "tick 5", "useon 3 65 -10", "look 0 0", "tick 5");
		assertTrue(host.clientLevel.getBlockState(new BlockPos(3, 65, -10)).is(cube));
		assertFalse(host.clientLevel.getBlockState(new BlockPos(3, 65, -10)).getValue(CarryCubeBlock.CARRIED));
		assertTrue(host.clientLevel.getBlockState(new BlockPos(4, 65, -10)).is(cube), "a cube in the way is gone around, not taken over");
	}

	@Test
	void aSavedKineticPlatformMovesAndCarriesThePlayerOnIt() {
		Host host = Play.at(14.5, 6.5);
		// The platform goes at z 10 and a loam block at z 18; the modifier is used on the
		// platform, then used while sneaking on the loam block, before the menu is closed.
		Play.run("give block_effect:kinetic_platform_block", "give block_effect:loamblock", "give block_effect:blockeffect_modifier",
				"useon 10 63 10", "hold 1", "useon 10 63 18", "hold 2", "tp 10.5 65 10.5", "tick 2", "useon 10 64 10", "sneak on",
				"useon 10 64 18", "sneak off", "close", "tick 10");
		// Air in the platform's old cell on the client shows it moved; the player still stands at
		// y 65, carried past z 11.2.
		assertTrue(host.clientLevel.getBlockState(new BlockPos(10, 64, 10)).isAir());
		assertEquals(65, host.player.getY(), 1e-6);
		assertTrue(host.player.onGround() && host.player.getZ() > 11.2, "rode to " + host.player.position());
	}

	@Test
	void theMagnetPullsAKineticBlockOutOfItsPlaceTowardThePlayer() {
		Host host = Play.at(0.5, 10.5);
		// With the magnet held, the anchor placed on the block at y 68, about six blocks east,
		// gets 15 ticks to be pulled loose.
		Play.run("give block_effect:rope_anchor_block", "give block_effect:magnet", "useon 6 68 10", "hold 1", "tick 15");
		assertTrue(host.clientLevel.getBlockState(new BlockPos(6, 68, 10)).isAir());
		// Exactly one falling block in the box must be the anchor, now west of x 5, toward the
		// player.
		List<FallingBlockEntity> pulled = host.level.getEntitiesOfClass(FallingBlockEntity.class, new AABB(-8, 60, 2, 8, 75, 18), e -> true);
		assertTrue(pulled.size() == 1 && pulled.get(0).getBlockState().is(BlockEffectKineticContent.ROPE_ANCHOR_BLOCK.get()) && pulled.get(0).getX() < 5,
				"pulled " + pulled);
	}
}
