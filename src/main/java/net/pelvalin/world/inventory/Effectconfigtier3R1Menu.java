/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTCONFIGTIER_3_R_1, passing the
 * window id, inventory, extra data, the value 3 and TimeEffectprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class Effectconfigtier3R1Menu extends BlockConfigMenu {
	public Effectconfigtier3R1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_3_R_1.get(), id, inv, extraData, 3, TimeEffectprocedureProcedure::execute);
	}
}
