package net.pelvalin.content.discovery;

import org.junit.jupiter.api.Test;
import standin.Play;

import static net.pelvalin.client.patchouli.DiscoveryBookTest.freshDiscoverer;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Finds are tracked as the player makes them: a catalog block walked or stood on, an orb used. */
class DiscoveryTrackingTest {
	@Test
	void aBlockStoodOnIsFound() {
		freshDiscoverer(2.5, 0.5);
		// The speed block is found just by standing on it, with no orb or menu involved.
		String shown = Play.run("give block_effect:speedblock", "useon 2 63 2", "tp 2.5 65 2.5", "tick 8");
		assertTrue(shown.contains("Discovered: Speed Block ("), shown);
	}

	@Test
	void theEpicFireResistanceOrbIsFound() {
		freshDiscoverer(2.5, 0.5);
		String shown = Play.run("give block_effect:fireresistance_orbepic", "use");
		assertTrue(shown.contains("Discovered: Fire Resistance Orb (Common) ("), shown);
	}
}
