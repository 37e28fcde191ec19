package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectNewContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds a catalog effect block's level, time, particle flag and tier in persistent data. It is a
 * container with no slots, so the item handler registered for it offers nothing to take or insert.
 */
public class CustomMobEffectBlockEntity extends PersistentDataBlockEntity implements WorldlyContainer {
	/**
	 * One shared empty array, since no face ever exposes a slot.
	 */
	private static final int[] NO_SLOTS = new int[0];

	public CustomMobEffectBlockEntity(BlockPos pos, BlockState state) {
		super(BlockEffectNewContent.BLOCK_ENTITY_TYPE.get(), pos, state);
	}

	@Override
	public int[] getSlotsForFace(Direction side) {
		return NO_SLOTS;
	}

	@Override
	public boolean canPlaceItemThroughFace(int index, ItemStack stack, Direction direction) {
		return false;
	}

	@Override
	public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
		return false;
	}

	@Override
	public int getContainerSize() {
		// A size of 0 with isEmpty true means anything that inserts or extracts sees an empty
		// container with nothing to move.
		return 0;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public ItemStack getItem(int slot) {
		return ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		return ItemStack.EMPTY;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		return ItemStack.EMPTY;
	}

	/**
	 * Writes are dropped because there is no storage.
	 */
	@Override
	public void setItem(int slot, ItemStack stack) {
	}

	@Override
	public boolean stillValid(Player player) {
		// There is no distance check, since the container holds nothing.
		return true;
	}

	@Override
	public void clearContent() {
	}
}
