package net.pelvalin.item;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A right click with the tick controller clock raises the server's tick rate for a creative player and is refused in survival. */
class TickControllerClockItemTest {
	@Test
	void aCreativeClickRaisesTheTickRateAndSurvivalIsRefused() {
		Host host = Play.at(14.5, -16.5);
		String creative = Play.run("gamemode creative", "give block_effect:tick_controller_clock", "key key.use", "print hud");
		// One click raises the rate from the default 20 to 21 TPS.
		assertTrue(creative.contains("'Tick rate: 21 TPS'"), creative);
		assertEquals(21.0F, host.server.tickRateManager().tickrate());
		String survival = Play.run("gamemode survival", "key key.use");
		assertTrue(survival.contains("[action bar] Only creative players can change the tick rate."), survival);
		// Nothing here sets the rate back, so it stays at 21 for later tests.
		assertEquals(21.0F, host.server.tickRateManager().tickrate());
	}
}
