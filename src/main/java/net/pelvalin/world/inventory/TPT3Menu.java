/*
 * Adds no members of its own: builds a BlockConfigMenu for TPT_3, passing the window id,
 * inventory, extra data, 3 and TpcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TpcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TPT3Menu extends BlockConfigMenu {
	public TPT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_3.get(), id, inv, extraData, 3, TpcostprocedureProcedure::execute);
	}
}
