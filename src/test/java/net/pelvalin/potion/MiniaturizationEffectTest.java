/*
 * Drinks miniaturization orbs and reads the player's scale and bounding-box height, both after one
 * tick and after the effect ends or is cleared.
 */
package net.pelvalin.potion;

import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Miniaturization scales the player to 0.5 / level while it lasts; its end, run out or cleared, restores full size. */
class MiniaturizationEffectTest {
	@Test
	void aMiniaturizationOrbHalvesThePlayerUntilItRunsOut() {
		Host host = Play.at(-2.5, -9.5);
		Play.run("give block_effect:mn_orbcommon", "use", "tick 1");
		assertEquals(0.5F, host.player.getScale(), 1e-6);
		// The box scales with the player: 1.8 × 0.5 = 0.9.
		assertEquals(0.9F, host.player.getBbHeight(), 1e-6);
		Play.run("tick 300");
		assertEquals(1.0F, host.player.getScale(), 1e-6);
		assertEquals(1.8F, host.player.getBbHeight(), 1e-6);
	}

	@Test
	void higherLevelsShrinkMoreAndClearingRestoresSize() {
		Host host = Play.at(-2.5, -9.5);
		Play.run("give block_effect:mn_orbrare", "use", "tick 1");
		// The rare orb gives level 3, so the scale is 0.5 / 3 ≈ 0.167.
		assertEquals(0.5F / 3, host.player.getScale(), 1e-6);
		host.player.removeEffect(BlockEffectModMobEffects.MINIATURIZATION);
		assertEquals(1.0F, host.player.getScale(), 1e-6);
	}
}
