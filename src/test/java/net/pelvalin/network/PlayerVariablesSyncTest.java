package net.pelvalin.network;

import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Money added on the server reaches the client's copy of the player variables, which the inventory's coin panel shows. */
class PlayerVariablesSyncTest {
	@Test
	void coinSpentOnTheServerShowsOnTheClient() {
		Host host = Play.at(22.5, 20.5);
		double before = host.localPlayer.getData(BlockEffectModVariables.PLAYER_VARIABLES).money;
		String out = Play.run("give block_effect:gold_coin", "use", "tick 1", "key key.inventory", "print hud", "close");
		double after = host.localPlayer.getData(BlockEffectModVariables.PLAYER_VARIABLES).money;
		// The client's copy must equal the server's, not just have grown, so a stale sync would
		// fail here.
		assertEquals(host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES).money, after);
		assertTrue(after > before);
		// The panel shows money as a whole number, so the cast matches its text.
		assertTrue(out.contains("'Coins: " + (long) after + "'"), out);
	}
}
