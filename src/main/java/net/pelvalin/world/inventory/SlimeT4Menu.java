/*
 * Adds no members of its own: builds a BlockConfigMenu for SLIME_T_4, passing the window id,
 * inventory, extra data, the value 2 and SlimepadcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.SlimepadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class SlimeT4Menu extends BlockConfigMenu {
	public SlimeT4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIME_T_4.get(), id, inv, extraData, 2, SlimepadcostprocedureProcedure::execute);
	}
}
