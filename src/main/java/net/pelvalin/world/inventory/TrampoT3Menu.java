/*
 * Adds no members of its own: builds a BlockConfigMenu for TRAMPO_T_3, passing the window id,
 * inventory, extra data, the value 2 and AnchorcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.AnchorcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class TrampoT3Menu extends BlockConfigMenu {
	public TrampoT3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.TRAMPO_T_3.get(), id, inv, extraData, 2, AnchorcostprocedureProcedure::execute);
	}
}
