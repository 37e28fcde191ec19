/*
 * Drives the dash perk through the player's synced variables and the perk screen, using scripted
 * key presses and clicks alongside direct reads of the server and client player data. One test
 * sets the tier by hand and follows the cooldown counter from one dash to the next. The other buys
 * the tier with coins and checks the chat lines and the money left.
 */
package net.pelvalin.perk;

import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The dash perk is bought on the perk screen, a missing perk point paid in coins; it pushes the player along its look, and a
 * second dash waits until the cooldown, run down each tick, is over.
 */
class PerkDashTest {
	@Test
	void secondDashWaitsForTheCooldown() {
		Host host = Play.at(18.5, -20.5);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		vars.perkDashTier = 1;
		int cooldown = PerkSystem.getDashCooldownTicks(1);
		Play.run("look -90 0", "key perk_dash");
		// Cooldown minus one means the dash set the counter to the full cooldown, and one tick ran
		// it down before the script returned.
		assertEquals(cooldown - 1, (int) vars.cooldownDashTicks);
		assertTrue(host.player.getX() > 18.6, "dashed to " + host.player.getX());

		host.player.teleportTo(18.5, Host.FLOOR_Y + 1, -20.5);
		Play.run("key perk_dash");
		assertEquals(cooldown - 2, (int) vars.cooldownDashTicks, "the second dash is refused while cooling down");
		assertEquals(18.5, host.player.getX(), 0.01);

		// After a full cooldown, the client's copy reads zero as well as the server's, so a dash
		// is allowed again.
		host.tick(cooldown);
		assertEquals(0, (int) host.localPlayer.getData(BlockEffectModVariables.PLAYER_VARIABLES).cooldownDashTicks);
		Play.run("key perk_dash");
		assertEquals(cooldown - 1, (int) vars.cooldownDashTicks);
		vars.perkDashTier = 0;
	}

	@Test
	void theDashRowOfThePerkScreenBuysTheFirstTierWithCoinsForItsPoint() {
		Host host = Play.at(18.5, -16.5);
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		Play.run("give block_effect:gold_coin 3", "use", "use", "use");
		String bought = Play.run("key perk_screen", "print screen", "click Buy next#4");
		assertTrue(bought.indexOf("gradient") < bought.indexOf("  fill "), "the panel is drawn over the dimmed background: " + bought);
		assertEquals(1, (int) vars.perkDashTier);
		assertTrue(bought.contains("Bought 1 perk point for 37 coins.") && bought.contains("Perk upgraded: dash tier 1"), bought);
		// Three gold coins bring the money to 45, and the point costs 37, leaving 8. That is short
		// of the 47 the next point needs.
		assertEquals(45 - 37, vars.money, 1.0);

		String refused = Play.run("tick 1", "click Buy next#4", "close");
		assertEquals(1, (int) vars.perkDashTier, "the second point costs more than the coins left");
		assertTrue(refused.contains("Not enough coins for next perk point (need 47)."), refused);
	}
}
