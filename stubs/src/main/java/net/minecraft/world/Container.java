// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
	int getContainerSize();

	boolean isEmpty();

	ItemStack getItem(int slot);

	ItemStack removeItem(int slot, int amount);

	ItemStack removeItemNoUpdate(int slot);

	void setItem(int slot, ItemStack stack);

	/**
	 * Does nothing here; Minecraft's Container leaves setChanged abstract.
	 */
	default void setChanged() {
	}

	default boolean stillValid(Player player) {
		return true;
	}

	void clearContent();

	default int getMaxStackSize() {
		return 99;
	}
}
