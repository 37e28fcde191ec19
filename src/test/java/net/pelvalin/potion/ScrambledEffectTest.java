package net.pelvalin.potion;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.effect.MobEffectInstance;
import net.pelvalin.init.BlockEffectModMobEffects;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Scrambled remaps the movement keys on the client: level 1 swaps forward and back, level 2 also left and right, level 5
 * turns all four (forward walks right). The player faces south (+z); its left is +x.
 */
class ScrambledEffectTest {
	/** The effect goes, and the keys it held down for the player are released. */
	@AfterEach
	void releaseTheRemappedKeys() {
		Host host = Host.get();
		host.player.removeAllEffects();
		// The client sees the effect gone before the keys are released.
		host.syncClient();
		for (KeyMapping key : List.of(host.client.options.keyUp, host.client.options.keyDown, host.client.options.keyLeft, host.client.options.keyRight))
			key.setDown(false);
	}

	@Test
	void underScrambledTheForwardKeyWalksBack() {
		Host host = Play.at(-2.5, 14.5);
		// Facing south, forward walks +z; scrambled turns it back, so z falls below 14.5.
		Play.run("tick 1", "give block_effect:scrambled_orbcommon", "use", "key key.forward", "tick 5");
		assertTrue(host.player.getZ() < 14.3, "walked to z " + host.player.getZ());
	}

	@Test
	void levelTwoAlsoSwapsTheSidesAndLevelFiveTurnsAllFour() {
		Host host = Play.at(-2.5, 14.5);
		Play.run("tick 1", "give block_effect:scrambled_orbrare", "use", "key key.left", "tick 5");
		// Left is +x; level 2 swaps the sides too, so x falls.
		assertTrue(host.player.getX() < -2.7, "walked to x " + host.player.getX());
		double x = host.player.getX();
		// Amplifier 4 is level 5: forward walks right, toward -x, and z stays put.
		host.player.addEffect(new MobEffectInstance(BlockEffectModMobEffects.SCRAMBLED, 200, 4));
		Play.run("tick 1", "key key.forward", "tick 5");
		assertTrue(host.player.getX() < x - 0.2, "walked to x " + host.player.getX());
		assertEquals(14.5, host.player.getZ(), 1e-6);
	}

	@Test
	void theRemappedKeysAreGivenBackWhenTheEffectEnds() {
		Host host = Play.at(-2.5, 14.5);
		Play.run("tick 1", "give block_effect:scrambled_orbcommon", "use", "key key.forward");
		host.player.removeAllEffects();
		// The client must see the end before ticking on, or the held forward key would still walk
		// back.
		host.syncClient();
		double z = host.player.getZ();
		Play.run("tick 20");
		// A tick's step slides on a little, but the player does not walk on backwards.
		assertTrue(host.player.getZ() > z - 0.3, "walked to z " + host.player.getZ());
	}
}
