/*
 * Adds no members of its own: builds a BlockConfigMenu for TP_CREA, passing the window id,
 * inventory, extra data, 3 and TpcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TpcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TpCreaMenu extends BlockConfigMenu {
	public TpCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TP_CREA.get(), id, inv, extraData, 3, TpcostprocedureProcedure::execute);
	}
}
