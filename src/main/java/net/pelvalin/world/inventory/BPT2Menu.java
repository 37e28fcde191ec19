/*
 * Registered as BPT_2; otherwise the shared BlockConfigMenu body, with a two-key state cap and
 * BoostpadcostprocedureProcedure run on the server at close.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.BoostpadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BPT2Menu extends BlockConfigMenu {
	public BPT2Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BPT_2.get(), id, inv, extraData, 2, BoostpadcostprocedureProcedure::execute);
	}
}
