package net.pelvalin.potion;

import net.minecraft.client.Options;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Scrambled remaps the movement keys on the client: level 1 swaps forward and back, level 2 also left and right. */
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
	void levelTwoAlsoSwapsTheSides() {
		Play.at(-2.5, 14.5);
		Play.run("give block_effect:scrambled_orbrare", "use", "key key.left");
		assertTrue(keys().keyRight.isDown());
		assertFalse(keys().keyLeft.isDown());
	}
}
