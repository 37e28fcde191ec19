package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Invisible zones act on the players inside their box and on no one else. */
class ZoneBlockTest {
	@Test
	void damageZoneHurtsSurvivalPlayersInsideOnly() {
		Host host = Play.at(-17.5, 4.5);
		Play.run("give block_effect:damagezone", "useon -22 63 4", "tick 8");
		assertEquals(20.0F, host.player.getHealth());
		Play.run("tp -21.5 64 4.5", "tick 20");
		// 2 per second by default, given every 4 ticks.
		assertTrue(host.player.getHealth() >= 17.0F && host.player.getHealth() < 20.0F, "health " + host.player.getHealth());
		host.player.setHealth(20.0F);
		Play.run("gamemode creative", "tick 8");
		assertEquals(20.0F, host.player.getHealth());
		Play.run("break -22 64 4");
	}

	@Test
	void featherfallZoneKeepsSlowFallingOnWhileInsideAndLetsItRunOut() {
		Host host = Play.at(-15.5, 11.5);
		Play.run("give block_effect:featherfallzone", "useon -18 63 4", "tp -15.5 64 4.5", "tick 2");
		assertTrue(host.player.hasEffect(MobEffects.SLOW_FALLING));
		Play.run("tp -15.5 64 11.5", "tick 12");
		assertFalse(host.player.hasEffect(MobEffects.SLOW_FALLING));
		Play.run("break -18 64 4");
	}
}
