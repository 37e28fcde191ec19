package net.pelvalin.potion;

import net.minecraft.core.BlockPos;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Preview keeps where and how the player stood when it began, shows it on the client, and sends the player back there. */
class PreviewEffectTest {
	/** Stands the player on a fresh preview block at x 2 z, looking west and a little down, then sends it 5 blocks west. */
	private static Host stepOnPreviewBlockAndLeave(int z) {
		Host host = Play.at(-2.5, z + 0.5);
		// Standing on the block at y 65 with yaw 90 and pitch 10 sets the anchor; the later tp and
		// look 0 0 make a return show in both position and rotation.
		Play.run("give block_effect:preview_block", "useon 2 63 " + z, "tp 2.5 65 " + (z + 0.5), "look 90 10", "tick 2", "tp -2.5 64 " + (z + 0.5), "look 0 0",
				"tick 2");
		return host;
	}

	private static void assertAtTheAnchor(Host host, int z) {
		assertEquals(2.5, host.player.getX(), 1e-6);
		assertEquals(65.0, host.player.getY(), 1e-6);
		assertEquals(z + 0.5, host.player.getZ(), 1e-6);
	}

	/** Takes the block away, ends the preview (which returns the player) and waits out the grace, so nothing lingers. */
	private static void leave(Host host, int z) {
		host.level.removeBlock(new BlockPos(2, 64, z), false);
		host.player.removeAllEffects();
		Play.run("tick 40");
	}

	@Test
	void thePlayerIsSentBackToTheAnchorWhenPreviewRunsOut() {
		Host host = stepOnPreviewBlockAndLeave(2);
		assertTrue(Play.run("print screen").contains("world vertices lines"), "the client draws the preview from the anchor");
		// 200 more ticks run the preview out.
		Play.run("tick 200");
		assertAtTheAnchor(host, 2);
		assertEquals(90.0F, host.player.getYRot());
		assertEquals(10.0F, host.player.getXRot());
		leave(host, 2);
	}

	@Test
	void clearingPreviewAlsoSendsBackAndTheBlockWaitsTwoSecondsBeforeStartingItAgain() {
		Host host = stepOnPreviewBlockAndLeave(-2);
		host.player.removeEffect(BlockEffectModMobEffects.PREVIEW);
		assertAtTheAnchor(host, -2);
		// 30 and then 15 ticks bracket the two-second wait: no preview at 30, back by 45 since the
		// player stands on the block again.
		Play.run("tick 30");
		assertFalse(host.player.hasEffect(BlockEffectModMobEffects.PREVIEW));
		Play.run("tick 15");
		assertTrue(host.player.hasEffect(BlockEffectModMobEffects.PREVIEW));
		leave(host, -2);
	}
}
