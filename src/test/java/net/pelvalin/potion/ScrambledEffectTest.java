package net.pelvalin.potion;

import net.minecraft.client.Options;
import net.minecraft.world.effect.MobEffectInstance;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Scrambled remaps the movement keys on the client: level 1 swaps forward and back, 2 also left and right, 5 rotates all four. */
class ScrambledEffectTest {
	private static Options keys() {
		return Host.get().client.options;
	}

	@AfterEach
	void releaseTheRemappedKeys() {
		Host.get().player.removeAllEffects();
		Play.run("tick 1", "key key.forward", "key key.back", "key key.left", "key key.right");
	}

	@Test
	void aScrambledOrbMakesForwardMoveBack() {
		Play.at(-2.5, 14.5);
		Play.run("give block_effect:scrambled_orbcommon", "use", "key key.forward");
		assertTrue(keys().keyDown.isDown());
		assertFalse(keys().keyUp.isDown());
	}

	@Test
	void levelTwoSwapsTheSidesAndLevelFiveRotates() {
		Host host = Play.at(-2.5, 14.5);
		Play.run("give block_effect:scrambled_orbrare", "use", "key key.left");
		assertTrue(keys().keyRight.isDown());
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SCRAMBLED, 200, 4));
		Play.run("tick 1", "key key.forward");
		assertTrue(keys().keyRight.isDown());
		assertFalse(keys().keyDown.isDown());
	}
}
