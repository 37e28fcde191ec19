/*
 * Puts the player on launch, teleport and fall blocks and checks the position, motion and wrench
 * damage that follow. Settings reach a block through the wrench menu's sliders and are read back
 * from its block entity's persistent data. The fall-block test changes the player's shared
 * variables object, so it saves and restores lives and clears hasSpawnpoint to leave them as they
 * were.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Blocks that move the player who steps or falls on them: launch pads, the teleport block and the fall block. */
class MovementBlockTest {
	@Test
	void trampolineBouncesAboutTwoBlocksHigh() {
		Host host = Play.at(-21.5, -13.5);
		Play.run("give block_effect:trampoline", "useon -22 63 -16", "tp -21.5 65 -15.5");
		double top = 0;
		// Twenty single ticks sample the height once each; the highest y is the apex, expected
		// roughly two blocks above the pad top at 65.
		for (int i = 0; i < 20; i++) {
			host.tick();
			top = Math.max(top, host.player.getY());
		}
		assertTrue(top > 66.5 && top < 68, "apex " + top);
	}

	@Test
	void aWrenchSetsTheTrampolineBounceAndIsCharged() {
		Host host = Play.at(-21.5, -13.5);
		Play.run("give block_effect:trampoline", "useon -22 63 -16", "give block_effect:twig_wrench", "useon -22 64 -16", "slide 1 0.5", "slide 2 0.5",
				"close");
		// propy holds the vertical strength from slider 1 and propv the horizontal one from slider
		// 2.
		assertEquals(0.5, host.level.getBlockEntity(new BlockPos(-22, 64, -16)).getPersistentData().getDouble("propy"), 1e-9);
		assertEquals(0.5, host.level.getBlockEntity(new BlockPos(-22, 64, -16)).getPersistentData().getDouble("propv"), 1e-9);
		// vertical 0.5 * 10, horizontal 6 + 0.2 * 50 (AnchorcostprocedureProcedure's twig band)
		assertEquals(21, host.player.getMainHandItem().getDamageValue());
		Play.run("tp -21.5 65 -15.5", "tick 2");
		// Along the look (south) by 0.3 * 0.5, less a tick of drag.
		assertTrue(host.player.getDeltaMovement().z > 0.1, "forward " + host.player.getDeltaMovement().z);
		double top = 0;
		for (int i = 0; i < 20; i++) {
			host.tick();
			top = Math.max(top, host.player.getY());
		}
		// Up by sqrt(0.5) * 0.46: well under the default's two blocks.
		assertTrue(top > 65.3 && top < 66, "apex " + top);
	}

	@Test
	void aWrenchSetsTheModularSlimeThrowAndIsCharged() {
		Host host = Play.at(-15.5, -13.5);
		Play.run("give block_effect:modularslimeblock", "useon -16 63 -16", "give block_effect:palebone_wrench", "useon -16 64 -16", "slide 1 0.8",
				"slide 2 4", "close", "tp -15.5 65 -15.5", "tick 2");
		assertEquals(0.8, host.level.getBlockEntity(new BlockPos(-16, 64, -16)).getPersistentData().getDouble("propy"), 1e-9);
		assertEquals(4, host.level.getBlockEntity(new BlockPos(-16, 64, -16)).getPersistentData().getDouble("propv"), 1e-9);
		// At least the vertical part of SlimepadcostprocedureProcedure's palebone price, 12 + 0.2 * 40.
		assertTrue(host.player.getMainHandItem().getDamageValue() >= 20, "damage " + host.player.getMainHandItem().getDamageValue());
		Vec3 motion = host.player.getDeltaMovement();
		// Up by sqrt(0.8) * 0.46 and forward (south) by 0.3 * 4, less a tick of drag.
		assertTrue(motion.y > 0.3 && motion.y < 0.42, "up " + motion.y);
		// 0.3 × 4 is 1.2, which is why the upper bound is inclusive.
		assertTrue(motion.z > 1.0 && motion.z <= 1.2, "forward " + motion.z);
	}

	@Test
	void slimepadThrowsAlongTheLookWithTheStrengthsItsMenuStores() {
		Host host = Play.at(-15.5, -13.5);
		Play.run("give block_effect:slimepad", "useon -16 63 -16", "give block_effect:palebone_wrench", "useon -16 64 -16", "slide 1 0.5",
				"slide 2 3", "close", "tp -15.5 65 -15.5", "tick 2");
		Vec3 motion = host.player.getDeltaMovement();
		// Up by sqrt(0.5) * 0.46 and forward (south, where the player looks) by 0.3 * 3, less a tick of drag.
		assertTrue(motion.y > 0.2 && motion.y < 0.33, "up " + motion.y);
		// 0.3 × 3 is 0.9, again the inclusive top.
		assertTrue(motion.z > 0.7 && motion.z <= 0.9, "forward " + motion.z);
		// Moves the player back to the starting spot after the throw.
		Play.at(-15.5, -13.5);
	}

	@Test
	void teleportBlockSendsToTheTargetItsMenuSetsAndDoesNothingBefore() {
		Host host = Play.at(-21.5, -7.5);
		Play.run("give block_effect:tpblock", "useon -22 63 -10", "tp -21.5 65 -9.5", "tick 2");
		// With no target set yet, standing on the pad leaves z at -9.5.
		assertEquals(-9.5, host.player.getZ(), 1e-6);
		// Slider 1 at 6 shifts the target, so the player lands at x -15.5, six blocks east of
		// -21.5, with z unchanged.
		Play.run("give block_effect:palebone_wrench", "tp -21.5 64 -7.5", "useon -22 64 -10", "slide 1 6", "close", "tp -21.5 65 -9.5", "tick 2");
		assertEquals(-15.5, host.player.getX(), 1e-6);
		assertEquals(-9.5, host.player.getZ(), 1e-6);
	}

	@Test
	void fallBlockSendsBackToTheCheckpointAndTheLastLifeToTheSpawnpoint() {
		Host host = Play.at(-21.5, -0.5);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		double lives = vars.lives;
		// Checkpoint at x -22, fall block at -16, spawnpoint at -19 z -1. Stepping on the
		// spawnpoint and then the checkpoint records both before the drop onto the fall block from
		// y 67.
		Play.run("give block_effect:checkpoint", "give block_effect:fallblock", "give block_effect:spawnpoint", "useon -22 63 -3", "hold 1",
				"useon -16 63 -3", "hold 2", "useon -19 63 -1", "tp -18.5 65 -0.5", "tick 2", "tp -21.5 65 -2.5", "tick 2", "tp -15.5 67 -2.5", "tick 10");
		assertEquals(new Vec3(-21.5, 65, -2.5), host.player.position());
		// With two lives in adventure mode a fall costs one and still returns the player to the
		// checkpoint. The next fall, on the last life, resets lives to maxLives and sends the
		// player to the spawnpoint instead.
		vars.lives = 2;
		Play.run("gamemode adventure", "tp -15.5 67 -2.5", "tick 10");
		assertEquals(1, vars.lives);
		assertEquals(new Vec3(-21.5, 65, -2.5), host.player.position());
		Play.run("tp -15.5 67 -2.5", "tick 10");
		assertEquals(vars.maxLives, vars.lives);
		assertEquals(new Vec3(-18.5, 65, -0.5), host.player.position());
		// Restores the shared variables so later uses of this player start as before.
		vars.lives = lives;
		vars.hasSpawnpoint = false;
	}
}
