/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTCONFIG_R_1, passing the window
 * id, inventory, extra data, the value 3 and TimeEffectprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class EffectconfigR1Menu extends BlockConfigMenu {
	public EffectconfigR1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIG_R_1.get(), id, inv, extraData, 3, TimeEffectprocedureProcedure::execute);
	}
}
