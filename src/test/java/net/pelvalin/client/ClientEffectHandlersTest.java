package net.pelvalin.client;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Effects the client plays out: keys forced or delayed, the camera moved away or shaken. The player faces south (+z). */
class ClientEffectHandlersTest {
	/** The camera's x, y, z, yaw and pitch as the next frame shows them. */
	private static double[] camera() {
		String shown = Play.run("print screen");
		Matcher m = Pattern.compile("camera (\\S+) (\\S+) (\\S+) yaw (\\S+) pitch (\\S+)").matcher(shown);
		assertTrue(m.find(), shown);
		double[] values = new double[5];
		// Groups 1 to 5 are x, y, z, yaw and pitch, in that order.
		for (int i = 0; i < 5; i++)
			values[i] = Double.parseDouble(m.group(i + 1));
		return values;
	}

	@Test
	void theCameraEffectsMoveTheCameraAwayAndGiveItBackWhenTheyEnd() {
		Play.at(0.5, 0.5);
		Play.run("give block_effect:third_person_orbcommon", "use", "tick 1");
		// At least 5.2 behind the eyes
		assertEquals(-4.7, camera()[2], 0.01);
		// After 200 ticks the effect has ended, and the camera is back at the player's z of 0.5.
		Play.run("tick 200");
		assertEquals(0.5, camera()[2], 0.01);
		Play.run("give block_effect:fifth_person_orbcommon", "use", "tick 1");
		// The front view, at least 4.6 in front
		assertEquals(5.1, camera()[2], 0.01);
		Play.run("tick 200");
		assertEquals(0.5, camera()[2], 0.01);
	}

	@Test
	void compelledWalksThePlayerForwardAndStopsWhenItEnds() {
		Host host = Play.at(0.5, -20.5);
		// Forward is south, so walking raises z from -20.5.
		Play.run("give block_effect:compelled_orbcommon", "use", "tick 20");
		assertTrue(host.player.getZ() > -18, "walked to z " + host.player.getZ());
		Play.run("tick 190");
		// By tick 210 the effect has ended, and the next 20 ticks may only drift z by a little
		// sliding.
		double z = host.player.getZ();
		Play.run("tick 20");
		assertEquals(z, host.player.getZ(), 0.05);
	}

	@Test
	void echoDelaysAStep() {
		Host host = Play.at(0.5, 0.5);
		// The forward key pressed 3 ticks into the effect does not move the player at once.
		Play.run("give block_effect:echo_orbcommon", "use", "tick 3", "key key.forward");
		assertEquals(0.5, host.player.getZ(), 1e-6);
		// Two ticks later the delayed step is replayed.
		Play.run("tick 2");
		assertTrue(host.player.getZ() > 0.55, "walked to z " + host.player.getZ());
		// The effect ends while a replayed step holds the key: the key is given back.
		Play.run("key key.forward", "tick 2");
		assertTrue(host.client.options.keyUp.isDown());
		host.player.removeAllEffects();
		// The effect's removal has to reach the client, where the key is held.
		host.syncClient();
		Play.run("tick 1");
		assertTrue(!host.client.options.keyUp.isDown());
	}

	@Test
	void tremorShakesTheCamera() {
		Play.at(0.5, 0.5);
		Play.run("give block_effect:tremor_orbcommon", "use", "tick 4");
		double[] shaken = camera();
		// A level 1 shake turns the view up to 5 degrees, the pitch by 0.65 of the yaw.
		assertTrue(shaken[3] > 1 && shaken[3] <= 5, "yaw " + shaken[3]);
		assertEquals(0.65 * shaken[3], shaken[4], 0.1);
	}
}
