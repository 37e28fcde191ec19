/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTCONFIGTIER_3, passing the window
 * id, inventory, extra data, the value 3 and TimeEffectprocedureProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.TimeEffectprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class Effectconfigtier3Menu extends BlockConfigMenu {
	public Effectconfigtier3Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTCONFIGTIER_3.get(), id, inv, extraData, 3, TimeEffectprocedureProcedure::execute);
	}
}
