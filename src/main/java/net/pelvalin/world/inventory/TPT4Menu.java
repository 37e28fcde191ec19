/*
 * Adds no members of its own: builds a BlockConfigMenu for TPT_4, passing the window id,
 * inventory, extra data, 3 and TpcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TpcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TPT4Menu extends BlockConfigMenu {
	public TPT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TPT_4.get(), id, inv, extraData, 3, TpcostprocedureProcedure::execute);
	}
}
