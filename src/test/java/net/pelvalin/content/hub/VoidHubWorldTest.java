/*
 * Starts void-hub and flat worlds through the shared Host and checks the hub's blocks, the
 * tutorial lessons the saved data reports as placed, falls into the void, and a lesson run scored
 * on its leaderboard. Each test picks its world, the build is ticked to an end after every test,
 * and the flat world is restored once all tests finish.
 */
package net.pelvalin.content.hub;

import net.minecraft.core.BlockPos;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A void-hub world builds its hub and the tutorial's linked lesson lobbies when it loads, and catches players falling into the void. */
class VoidHubWorldTest {
	@AfterAll
	static void backToTheFlatWorld() {
		Host.get().startWorld("flat");
	}

	/** A build left running would go on stepping the tutorial's shared cursor in the next void-hub world. */
	@AfterEach
	void letTheTutorialBuildFinish() {
		Host host = Host.get();
		// Spends at most 2000 ticks, stopping early once isTutorialsPlacing turns false.
		for (int i = 0; i < 2000 && VoidHubSavedData.get(host.level).isTutorialsPlacing(); i++)
			host.tick();
	}

	@Test
	void hubIsBuiltAndTheVoidSendsPlayersToTheCheckpoint() {
		Host host = Host.get();
		host.startWorld("void_hub");
		assertTrue(host.level.getBlockState(new BlockPos(0, VoidHubBootstrap.HUB_Y, 0)).isSolid());
		assertTrue(host.level.getBlockState(VoidHubBootstrap.SPAWN_POS).is(BlockEffectModBlocks.SPAWNPOINT.get()));
		// Two hundred ticks give the lesson build time to finish before isTutorialsPlaced is read.
		host.tick(200);
		assertTrue(VoidHubSavedData.get(host.level).isTutorialsPlaced(), "tutorial lessons placed");

		// Dropping the player to y 60 is taken as a void fall; the player must arrive at the
		// checkpoint's x and z.
		Play.run("tp 5.5 60 5.5", "tick 2");
		assertEquals(VoidHubBootstrap.CHECKPOINT_CENTER.x, host.player.getX(), 0.01);
		assertEquals(VoidHubBootstrap.CHECKPOINT_CENTER.z, host.player.getZ(), 0.01);
	}

	@Test
	void theFirstLessonEntryStartsARunThatItsFinishScoresOnItsLeaderboard() {
		Host host = Host.get();
		host.startWorld("void_hub");
		host.tick(30);
		// Stepping onto the lesson entry opens its dialog; 25 ticks after Start Run the player is
		// moved onto the finish zone at x 61.
		String seen = Play.run("tp 40.5 66 0.5", "tick 2", "click Start Run", "tick 25", "tp 61.5 66 0.5", "tick 2",
				"print screen");
		assertTrue(seen.contains("Run started: Lesson 1 — Speed"), seen);
		assertTrue(seen.contains("'§61. §fPlayer §8- §e0:00."), "the lesson's leaderboard shows the time: " + seen);
		WorldEntryBlockEntity entry = (WorldEntryBlockEntity) host.level.getBlockEntity(new BlockPos(40, 65, 0));
		// The entry stores where its leaderboard and finish zone were placed, tying it to the
		// lesson's layout.
		assertEquals(new BlockPos(42, 65, -2), entry.getLeaderboardPos());
		assertEquals(new BlockPos(61, 65, 0), entry.getFinishZonePos());
	}

	@Test
	void aFlatWorldWithPlainsIsNoHub() {
		Host host = Host.get();
		host.startWorld("flat");
		assertTrue(!VoidHubWorldHelper.isVoidHubWorld(host.level));
		assertTrue(host.level.getBlockState(VoidHubBootstrap.SPAWN_POS).isAir());
	}
}
