/*
 * Reads the jetpack's state from its custom data tag: fuel, maxFuel, power values and the
 * initialized flag. The worn tick sets these up only on the chest slot. The jetpack key burns
 * fuel, and left and right clicks change the power settings.
 */
package net.pelvalin.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A jetpack worn on the chest flies on the jetpack key, burning fuel that its worn tick refills by tier. */
class JetpackItemTest {
	/**
	 * Reads a copy of the tag, so the values are a snapshot taken at that moment. A stack without
	 * custom data reads as an empty tag, on which getInt returns 0.
	 */
	private static CompoundTag data(ItemStack stack) {
		return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
	}

	@Test
	void wornJetpackFliesOnTheKeyAndBurnsFuel() {
		Host host = Play.at(-8.5, -10.5);
		// One worn tick sets a steam jetpack up with 100 fuel.
		Play.run("wear block_effect:steam_jetpack", "tick 1");
		ItemStack jetpack = host.player.getItemBySlot(EquipmentSlot.CHEST);
		assertEquals(100, data(jetpack).getInt("fuel"));
		Play.run("key jetpack_activate");
		assertTrue(host.player.getDeltaMovement().y > 0.1, "thrust up: " + host.player.getDeltaMovement());
		assertTrue(data(jetpack).getInt("fuel") < 100);
	}

	@Test
	void wornTickSetsUpAndRefuelsByTierButACarriedJetpackStaysIdle() {
		Host host = Play.at(-8.5, -7.5);
		// One jetpack stays in inventory slot 0 while a second is worn, so the tick of each slot
		// can be compared.
		Play.run("give block_effect:iron_jetpack", "wear block_effect:iron_jetpack", "tick 1");
		ItemStack worn = host.player.getItemBySlot(EquipmentSlot.CHEST);
		assertEquals(250, data(worn).getInt("maxFuel"));
		assertFalse(data(host.player.getInventory().getItem(0)).contains("initialized"));
		// With fuel set to 200 of 250, twenty worn ticks bring it to 205, a refill of 5 for the
		// iron tier.
		CustomData.update(DataComponents.CUSTOM_DATA, worn, tag -> tag.putInt("fuel", 200));
		Play.run("tick 20");
		assertEquals(205, data(worn).getInt("fuel"));
	}

	@Test
	void aLeftClickTurnsRightClickToForwardPowerThenToTheInfo() {
		Host host = Play.at(-8.5, -1.5);
		// The tick runs while the jetpack is worn, so the stack is already set up before it moves
		// to the hand.
		Play.run("wear block_effect:steam_jetpack", "tick 1");
		// Taken off into the hand, set up by its worn tick.
		host.player.setItemInHand(InteractionHand.MAIN_HAND, host.player.getItemBySlot(EquipmentSlot.CHEST));
		host.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		ItemStack jetpack = host.player.getMainHandItem();
		// The starting powers, so each step can be checked as a 0.01 change.
		double upward = data(jetpack).getDouble("upwardPower"), forward = data(jetpack).getDouble("forwardPower");
		// Each left click moves the right-click mode on: forward power first, then info, then
		// upward power.
		Play.run("key key.attack", "use");
		assertEquals(forward + 0.01, data(jetpack).getDouble("forwardPower"), 1e-9);
		assertEquals(upward, data(jetpack).getDouble("upwardPower"), 1e-9);
		assertTrue(host.player.actionBar.getString().contains("Forward Power"), host.player.actionBar.getString());
		// In the info mode a use prints the info header and does not change either power.
		Play.run("key key.attack", "use");
		assertTrue(host.player.shownMessages.contains("§e=== Jetpack Info ==="), host.player.shownMessages.toString());
		Play.run("key key.attack", "use");
		// The third click brings back upward power. Forward power keeps its own earlier raise.
		assertEquals(upward + 0.01, data(jetpack).getDouble("upwardPower"), 1e-9);
	}

	@Test
	void noThrustFromAnEmptyTankOrAJetpackOffTheChest() {
		Host host = Play.at(-8.5, -4.5);
		Play.run("wear block_effect:quantum_jetpack", "tick 1");
		ItemStack jetpack = host.player.getItemBySlot(EquipmentSlot.CHEST);
		// Fuel and rechargeTick are overwritten before the key is pressed, so the press finds an
		// empty tank.
		CustomData.update(DataComponents.CUSTOM_DATA, jetpack, tag -> tag.putInt("fuel", 0));
		CustomData.update(DataComponents.CUSTOM_DATA, jetpack, tag -> tag.putInt("rechargeTick", -100));
		Play.run("key jetpack_activate");
		assertTrue(host.player.getDeltaMovement().y <= 0, "no fuel, no thrust");

		host.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
		// The "head" argument wears the second jetpack in the helmet slot.
		Play.run("wear block_effect:quantum_jetpack head", "tick 1", "key jetpack_activate");
		assertTrue(host.player.getDeltaMovement().y <= 0, "a jetpack worn on the head does not fly");
		// Clears the head slot so later tests start without it.
		host.player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
	}
}
