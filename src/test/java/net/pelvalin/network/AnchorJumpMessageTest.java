package net.pelvalin.network;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The anchor-jump key goes from the client to the server as a payload, and the server launches the player off the anchor. */
class AnchorJumpMessageTest {
	@Test
	void keyNextToAnAnchorLaunchesThePlayer() {
		Host host = Play.at(20.5, 20.5);
		Play.run("give block_effect:anchor", "useon 20 63 19", "tick 5");
		// The output shows the key press, and the vertical speed shows the launch the server
		// applied.
		String out = Play.run("key anchor_jump", "tick 1");
		assertTrue(out.contains("pressed Anchor Jump"), out);
		assertTrue(host.player.getDeltaMovement().y > 0.2, "vertical speed " + host.player.getDeltaMovement().y);
	}
}
