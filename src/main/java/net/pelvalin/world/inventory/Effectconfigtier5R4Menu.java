/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTCONFIGTIER_5_R_4, passing the
 * window id, inventory, extra data, the value 3 and TimeEffectprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class Effectconfigtier5R4Menu extends BlockConfigMenu {
	public Effectconfigtier5R4Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_5_R_4.get(), id, inv, extraData, 3, TimeEffectprocedureProcedure::execute);
	}
}
