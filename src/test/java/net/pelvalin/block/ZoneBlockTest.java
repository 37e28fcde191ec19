/*
 * Places invisible zone blocks and checks what they do to a player inside their box and outside
 * it: damage in survival only, an item on entry with a cooldown, a typed effect, slow falling
 * while inside, and a lift from a double jetpack press. Settings are typed into the modifier's
 * fields and read back from the block entity's persistent data.
 */
package net.pelvalin.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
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
		// The player starts at x -17.5, away from the zone at x -22, so eight ticks leave health
		// full.
		Play.run("give block_effect:damagezone", "useon -22 63 4", "tick 8");
		assertEquals(20.0F, host.player.getHealth());
		Play.run("tp -21.5 64 4.5", "tick 20");
		// 2 per second by default, given every 4 ticks.
		assertTrue(host.player.getHealth() >= 17.0F && host.player.getHealth() < 20.0F, "health " + host.player.getHealth());
		host.player.setHealth(20.0F);
		// Creative is the excluded case: the player is still inside, yet health stays at 20.
		Play.run("gamemode creative", "tick 8");
		assertEquals(20.0F, host.player.getHealth());
		// Removes the zone so it stops acting at this spot.
		Play.run("break -22 64 4");
	}

	@Test
	void aGiveZoneGivesTheTypedItemOncePerTypedCooldown() {
		Host host = Play.at(12.5, 8.5);
		Play.run("give block_effect:givezone", "useon 12 63 12", "give block_effect:blockeffect_modifier", "useon 12 64 12",
				"type 1 minecraft:emerald", "type 2 30", "close");
		assertEquals(30, host.level.getBlockEntity(new BlockPos(12, 64, 12)).getPersistentData().getDouble("cooldown"));
		// Facing north, its plate runs along x through z 11.5 to 12.5; each walk through is an entry.
		Play.run("tp 12.5 64 12", "tick 2", "tp 12.5 64 8.5", "tick 2", "tp 12.5 64 12", "tick 2");
		// A count of one after two entries shows the second came within the 30 cooldown.
		assertEquals(1, host.player.getInventory().getItem(1).getCount());
		assertEquals(Items.EMERALD, host.player.getInventory().getItem(1).getItem());
	}

	@Test
	void anEffectZoneGivesTheTypedEffectAndKeepsItsSettingsWhenReopened() {
		Host host = Play.at(12.5, 8.5);
		Play.run("give block_effect:effectzone", "useon 12 63 2", "give block_effect:blockeffect_modifier", "useon 12 64 2",
				"type 1 minecraft:speed", "type 5 12", "type 6 2", "close", "useon 12 64 2", "close", "tick 2");
		assertFalse(host.player.hasEffect(MobEffects.MOVEMENT_SPEED), "outside its 5 wide box");
		Play.run("tp 12.5 64 3.5", "tick 1");
		MobEffectInstance speed = host.player.getEffect(MobEffects.MOVEMENT_SPEED);
		// Field 6 at 2 gives level II, amplifier 1; field 5 at 12 seconds gives 240 ticks, allowed
		// one tick of drift.
		assertEquals(1, speed.getAmplifier());
		assertEquals(240, speed.getDuration(), 1);
	}

	@Test
	void featherfallZoneKeepsSlowFallingOnWhileInsideAndLetsItRunOut() {
		Host host = Play.at(-15.5, 11.5);
		Play.run("give block_effect:featherfallzone", "useon -18 63 4", "tp -15.5 64 4.5", "tick 2");
		assertTrue(host.player.hasEffect(MobEffects.SLOW_FALLING));
		// Twelve ticks after leaving must be enough for the slow falling the zone renews to run
		// out.
		Play.run("tp -15.5 64 11.5", "tick 12");
		assertFalse(host.player.hasEffect(MobEffects.SLOW_FALLING));
		Play.run("break -18 64 4");
	}

	@Test
	void aDoublePressOfTheJetpackKeyInAnAntigravityZoneLiftsThePlayer() {
		Host host = Play.at(-9.5, 8.5);
		// setblock places the zone without an item; two presses one tick apart make the double
		// press.
		Play.run("setblock -10 64 8 block_effect:antigravity_zone", "tp -9.5 64 8.5", "tick 2", "key jetpack_activate", "tick 1", "key jetpack_activate",
				"tick 2");
		// The client sets its player's motion to 0.5 up; the server player moves by it.
		assertTrue(host.player.getY() > 64.5, "y " + host.player.getY());
	}
}
