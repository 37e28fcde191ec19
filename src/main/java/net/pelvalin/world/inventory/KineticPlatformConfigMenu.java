/*
 * Adds no members of its own: builds a BlockConfigMenu for KINETIC_PLATFORM_CONFIG_MENU from
 * BlockEffectKineticContent, passing the window id, inventory, extra data, the value 2 and
 * KineticPlatformConfigSaveProcedure::execute.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.procedures.KineticPlatformConfigSaveProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class KineticPlatformConfigMenu extends BlockConfigMenu {
	public KineticPlatformConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectKineticContent.KINETIC_PLATFORM_CONFIG_MENU.get(), id, inv, extraData, 2, KineticPlatformConfigSaveProcedure::execute);
	}
}
