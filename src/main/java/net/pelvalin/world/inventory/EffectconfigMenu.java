/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTCONFIG_DONOTREGENERATE, passing
 * the window id, inventory, extra data, the value 3 and TimeEffectprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class EffectconfigMenu extends BlockConfigMenu {
	public EffectconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIG_DONOTREGENERATE.get(), id, inv, extraData, 3, TimeEffectprocedureProcedure::execute);
	}
}
