/*
 * Adds no members of its own: builds a BlockConfigMenu for TRAMPO, passing the window id,
 * inventory, extra data, 2 and AnchorcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.AnchorcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TrampoMenu extends BlockConfigMenu {
	public TrampoMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TRAMPO.get(), id, inv, extraData, 2, AnchorcostprocedureProcedure::execute);
	}
}
