/*
 * BPT_1 menu over BlockConfigMenu: the block position comes from the open buffer, the state holds
 * two keys at most, and BoostpadcostprocedureProcedure is applied server-side on close.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.BoostpadcostprocedureProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class BPT1Menu extends BlockConfigMenu {
	public BPT1Menu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.BPT_1.get(), id, inv, extraData, 2, BoostpadcostprocedureProcedure::execute);
	}
}
