/*
 * Adds no members of its own: builds a BlockConfigMenu for EFFECTZONECONFIG, passing the window
 * id, inventory, extra data, the value 6 and EffectzoneSaveProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.procedures.EffectzoneSaveProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class EffectzoneconfigMenu extends BlockConfigMenu {
	public EffectzoneconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.EFFECTZONECONFIG.get(), id, inv, extraData, 6, EffectzoneSaveProcedure::execute);
	}
}
