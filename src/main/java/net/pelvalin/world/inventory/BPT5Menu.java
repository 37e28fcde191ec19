/*
 * Uses the BPT_5 type over BlockConfigMenu, which reads the position, holds two state keys and
 * runs BoostpadcostprocedureProcedure after a server-side close.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.BoostpadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BPT5Menu extends BlockConfigMenu {
	public BPT5Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BPT_5.get(), id, inv, extraData, 2, BoostpadcostprocedureProcedure::execute);
	}
}
