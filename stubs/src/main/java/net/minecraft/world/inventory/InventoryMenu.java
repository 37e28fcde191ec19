// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The player's own inventory menu, open whenever no other is. Its slots as the game numbers them: 0 the crafting result
 * and 1-4 the crafting grid (they only hold items: the stand-in has no crafting), 5-8 the armour from head to feet, 9-35
 * the main inventory, 36-44 the hotbar, 45 the off hand.
 */
public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu(Inventory inventory) {
		super(null, 0);
		net.minecraft.world.SimpleContainer crafting = new net.minecraft.world.SimpleContainer(5);
		addSlot(new Slot(crafting, 0, 154, 28));
		for (int i = 0; i < 4; i++)
			addSlot(new Slot(crafting, 1 + i, 98 + i % 2 * 18, 18 + i / 2 * 18));
		// Plain slots: the game's armour slots accept only items worn there.
		for (int i = 0; i < 4; i++)
			addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
		for (int i = 9; i < 36; i++)
			addSlot(new Slot(inventory, i, 8 + i % 9 * 18, 84 + (i / 9 - 1) * 18));
		for (int i = 0; i < 9; i++)
			addSlot(new Slot(inventory, i, 8 + i * 18, 142));
		addSlot(new Slot(inventory, 40, 77, 62));
	}

	public boolean stillValid(Player player) {
		return true;
	}

	public ItemStack quickMoveStack(Player player, int index) {
		return ItemStack.EMPTY;
	}
}
