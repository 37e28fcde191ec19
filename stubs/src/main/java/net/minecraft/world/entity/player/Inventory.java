// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** The player's 36 main slots (0-8 the hotbar), 4 armour slots and the off hand. */
public class Inventory implements net.minecraft.world.Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	public final Player player;
	public int selected;

	public Inventory(Player player) {
		this.player = player;
	}

	public int getContainerSize() {
		return items.size() + armor.size() + offhand.size();
	}

	public ItemStack getItem(int slot) {
		if (slot < items.size())
			return items.get(slot);
		slot -= items.size();
		if (slot < armor.size())
			return armor.get(slot);
		slot -= armor.size();
		return slot < offhand.size() ? offhand.get(slot) : ItemStack.EMPTY;
	}

	public void setItem(int slot, ItemStack stack) {
		if (slot < items.size()) {
			items.set(slot, stack);
			return;
		}
		slot -= items.size();
		if (slot < armor.size()) {
			armor.set(slot, stack);
			return;
		}
		slot -= armor.size();
		if (slot < offhand.size())
			offhand.set(slot, stack);
	}

	public boolean isEmpty() {
		for (int i = 0; i < getContainerSize(); i++)
			if (!getItem(i).isEmpty())
				return false;
		return true;
	}

	public ItemStack removeItem(int slot, int amount) {
		ItemStack stack = getItem(slot);
		return stack.isEmpty() ? ItemStack.EMPTY : stack.split(amount);
	}

	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItem(slot);
		setItem(slot, ItemStack.EMPTY);
		return stack;
	}

	/**
	 * The stub returns items.get(selected) without checking that selected is a hotbar slot (0-8);
	 * the game's Inventory gives an empty stack there instead.
	 */
	public ItemStack getSelected() {
		return items.get(selected);
	}

	/** Stacks onto matching stacks first, then into the first empty slot; what is left stays in the given stack. */
	public boolean add(ItemStack stack) {
		// The stub does not fill the selected slot or the off hand first, and it returns false
		// when the stack was only partly stacked in; the game's Inventory returns true when any
		// items moved and lets creative players keep everything.
		if (stack.isEmpty())
			return false;
		for (ItemStack own : items) {
			if (!own.isEmpty() && ItemStack.isSameItemSameComponents(own, stack) && own.isStackable()) {
				int moved = Math.min(stack.getCount(), own.getMaxStackSize() - own.getCount());
				own.grow(moved);
				stack.shrink(moved);
				if (stack.isEmpty())
					return true;
			}
		}
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).isEmpty()) {
				items.set(i, stack.copy());
				stack.setCount(0);
				return true;
			}
		}
		return false;
	}

	public void clearContent() {
		for (int i = 0; i < getContainerSize(); i++)
			setItem(i, ItemStack.EMPTY);
	}

	public int findSlotMatchingItem(ItemStack stack) {
		for (int i = 0; i < items.size(); i++)
			if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i)))
				return i;
		return -1;
	}
}
