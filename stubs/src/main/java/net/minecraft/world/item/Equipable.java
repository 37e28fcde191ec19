// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** An item that is worn in an equipment slot (armour, a jetpack in the chest slot). */
public interface Equipable {
	EquipmentSlot getEquipmentSlot();

	/** The stack's wearable form, or null if it is not worn. */
	static Equipable get(ItemStack stack) {
		return stack.getItem() instanceof Equipable equipable ? equipable : null;
	}

	/**
	 * Right-click to wear: the held stack goes into the slot and what was worn comes to the hand (in creative the held
	 * stack stays as well).
	 */
	default InteractionResultHolder<ItemStack> swapWithEquipmentSlot(Item item, Level level, Player player, InteractionHand hand) {
		ItemStack held = player.getItemInHand(hand);
		EquipmentSlot slot = getEquipmentSlot();
		ItemStack worn = player.getItemBySlot(slot);
		// The game also refuses when the worn item prevents armour change, outside creative.
		if (ItemStack.matches(held, worn))
			return InteractionResultHolder.fail(held);
		ItemStack toWear = held.copy();
		if (!player.isCreative())
			held.setCount(0);
		ItemStack toHand = worn.isEmpty() ? held : worn.copy();
		player.setItemSlot(slot, toWear);
		player.setItemInHand(hand, toHand);
		return InteractionResultHolder.sidedSuccess(toHand, level.isClientSide());
	}
}
