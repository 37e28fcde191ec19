/*
 * Builds the BP_CREA menu on BlockConfigMenu, allowing two distinct state keys and running
 * BoostpadcostprocedureProcedure on the server when it closes.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.BoostpadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BPCreaMenu extends BlockConfigMenu {
	public BPCreaMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BP_CREA.get(), id, inv, extraData, 2, BoostpadcostprocedureProcedure::execute);
	}
}
