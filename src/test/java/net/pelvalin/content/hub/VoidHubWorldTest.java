package net.pelvalin.content.hub;

import net.minecraft.core.BlockPos;
import net.pelvalin.init.BlockEffectModBlocks;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A void-hub world builds its hub when it loads, places the tutorial, and catches players falling into the void. */
class VoidHubWorldTest {
	@AfterAll
	static void backToTheFlatWorld() {
		Host.get().startWorld("flat");
	}

	@Test
	void hubIsBuiltAndTheVoidSendsPlayersToTheCheckpoint() {
		Host host = Host.get();
		host.startWorld("void_hub");
		assertTrue(host.level.getBlockState(new BlockPos(0, VoidHubBootstrap.HUB_Y, 0)).isSolid());
		assertTrue(host.level.getBlockState(VoidHubBootstrap.SPAWN_POS).is(BlockEffectModBlocks.SPAWNPOINT.get()));
		host.tick(200);
		assertTrue(VoidHubSavedData.get(host.level).isTutorialsPlaced(), "tutorial lessons placed");

		Play.run("tp 5.5 60 5.5", "tick 2");
		assertEquals(VoidHubBootstrap.CHECKPOINT_CENTER.x, host.player.getX(), 0.01);
		assertEquals(VoidHubBootstrap.CHECKPOINT_CENTER.z, host.player.getZ(), 0.01);
	}

	@Test
	void aFlatWorldWithPlainsIsNoHub() {
		Host host = Host.get();
		host.startWorld("flat");
		assertTrue(!VoidHubWorldHelper.isVoidHubWorld(host.level));
		assertTrue(host.level.getBlockState(VoidHubBootstrap.SPAWN_POS).isAir());
	}
}
