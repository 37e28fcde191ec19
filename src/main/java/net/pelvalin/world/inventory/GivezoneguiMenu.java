/*
 * Adds no members of its own: builds a BlockConfigMenu for GIVEZONEGUI, passing the window id,
 * inventory, extra data, the value 5 and GivezoneSaveProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.GivezoneSaveProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class GivezoneguiMenu extends BlockConfigMenu {
	public GivezoneguiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.GIVEZONEGUI.get(), id, inv, extraData, 5, GivezoneSaveProcedure::execute);
	}
}
