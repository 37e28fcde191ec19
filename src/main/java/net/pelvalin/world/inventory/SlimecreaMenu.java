/*
 * Adds no members of its own: builds a BlockConfigMenu for SLIMECREA, passing the window id,
 * inventory, extra data, the value 2 and SlimepadcostprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.SlimepadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class SlimecreaMenu extends BlockConfigMenu {
	public SlimecreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.SLIMECREA.get(), id, inv, extraData, 2, SlimepadcostprocedureProcedure::execute);
	}
}
