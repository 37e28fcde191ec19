package net.pelvalin.potion;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Flight lets the player fly while it lasts; its end takes that away from all but creative players. */
class FlightEffectTest {
	@Test
	void aFlyingOrbLetsThePlayerFlyWhileItLasts() {
		Host host = Play.at(-2.5, -13.5);
		Play.run("give block_effect:flyingorbcommon", "use");
		assertTrue(host.localPlayer.getAbilities().mayfly);
		// Flight taken away while the effect lasts, here by a game mode change, comes back.
		Play.run("gamemode creative", "gamemode survival", "tick 1");
		assertTrue(host.player.getAbilities().mayfly);
		Play.run("tick 300");
		assertFalse(host.player.getAbilities().mayfly);
		assertFalse(host.localPlayer.getAbilities().mayfly);
	}

	@Test
	void aCreativePlayerKeepsFlightWhenItEnds() {
		Host host = Play.at(-2.5, -13.5);
		Play.run("gamemode creative", "give block_effect:flyingorbcommon", "use", "tick 300");
		assertTrue(host.player.getAbilities().mayfly);
	}
}
