/*
 * A use with the thruster pushes the player along their look and uses up one of the player's
 * thruster charges. The charges are kept in dbljumbthruster in the player's variables. When the
 * last charge is spent the item goes on cooldown, and holding it in the main hand refills the
 * charges.
 */
package net.pelvalin.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.pelvalin.network.BlockEffectModVariables;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A thruster pushes the player along its look by the player's thruster charge, at a durability cost; charges run out into a cooldown. */
class ThrusterItemTest {
	@Test
	void thrusterPushesAlongTheLook() {
		Host host = Play.at(-8.5, -1.5);
		// Yaw 0 and pitch 0 face +Z. The tick lets the held thruster fill the player's charges
		// first.
		Play.run("give block_effect:controlled_thruster", "look 0 0", "tick 1");
		Vec3 before = host.player.getDeltaMovement();
		Play.run("use");
		// Subtracting the motion from before leaves only what the use added.
		Vec3 push = host.player.getDeltaMovement().subtract(before);
		assertEquals(0.75, push.z, 1e-6);
		assertEquals(0.8, push.y, 1e-6);
		// Each push costs 10 durability.
		assertEquals(10, host.player.getMainHandItem().getDamageValue());
	}

	@Test
	void sneakingHoldsBackAndTheLastChargeStartsTheCooldown() {
		Host host = Play.at(-8.5, 2.5);
		// vars is the player's live data, so setting it to 0 and reading it later both act on the
		// same object.
		BlockEffectModVariables.PlayerVariables vars = host.player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		vars.dbljumbthruster = 0;
		// The tick in hand refills the charges to 2. A use while sneaking adds no push and costs
		// no durability.
		Play.run("give block_effect:controlled_thruster", "tick 1", "sneak on", "use", "sneak off");
		ItemStack thruster = host.player.getMainHandItem();
		assertEquals(0, thruster.getDamageValue());
		assertEquals(0.0, host.player.getDeltaMovement().y, 0.1);
		assertEquals(2, (int) vars.dbljumbthruster);

		Play.run("use");
		assertFalse(host.player.getCooldowns().isOnCooldown(thruster.getItem()));
		Play.run("use");
		// The second of the two charges starts the cooldown.
		assertTrue(host.player.getCooldowns().isOnCooldown(thruster.getItem()), "no charges left");
		Play.run("use");
		// 20 is two pushes at 10 each. The use made during the cooldown cost nothing.
		assertEquals(20, thruster.getDamageValue(), "no push while cooling down");
		// Slot 1 is empty, so the thruster is no longer in hand.
		Play.run("hold 1", "tick 1");
		assertEquals(0, (int) vars.dbljumbthruster, "charges refill only in hand");
		Play.run("hold 0", "tick 1");
		assertEquals(2, (int) vars.dbljumbthruster);
		// Removes the cooldown so later tests can use the thruster right away.
		host.player.getCooldowns().removeCooldown(thruster.getItem());
	}
}
