// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

/** The slots a worldly container opens to one side, as an item handler. */
public class SidedInvWrapper implements IItemHandler {
	private final WorldlyContainer container;
	private final Direction side;

	public SidedInvWrapper(WorldlyContainer container, Direction side) {
		this.container = container;
		this.side = side;
	}

	private int[] slots() {
		return container.getSlotsForFace(side);
	}

	public int getSlots() {
		return slots().length;
	}

	public ItemStack getStackInSlot(int slot) {
		return container.getItem(slots()[slot]);
	}

	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		int target = slots()[slot];
		// Only an empty slot takes the stack, whole and with no size limit; NeoForge's wrapper
		// also merges into a matching stack and returns what exceeds the slot limit.
		if (stack.isEmpty() || !container.canPlaceItemThroughFace(target, stack, side) || !container.getItem(target).isEmpty())
			return stack;
		if (!simulate) {
			container.setItem(target, stack.copy());
			container.setChanged();
		}
		return ItemStack.EMPTY;
	}

	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		int target = slots()[slot];
		ItemStack present = container.getItem(target);
		if (present.isEmpty() || !container.canTakeItemThroughFace(target, present, side))
			return ItemStack.EMPTY;
		return simulate ? present.copyWithCount(Math.min(amount, present.getCount())) : container.removeItem(target, amount);
	}
}
