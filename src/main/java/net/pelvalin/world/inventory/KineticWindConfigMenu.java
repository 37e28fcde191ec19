/*
 * Builds a BlockConfigMenu for KINETIC_WIND_CONFIG_MENU with a null callback, then reads a
 * WindKind from the extra data. On close, the server copy of the menu saves through
 * KineticWindConfigSaveProcedure and passes along that kind.
 */
package net.pelvalin.world.inventory;

import net.pelvalin.content.kinetic.KineticWindModifierInteract;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.procedures.KineticWindConfigSaveProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class KineticWindConfigMenu extends BlockConfigMenu {
	public final KineticWindModifierInteract.WindKind kind;

	/**
	 * A byte that is not a valid WindKind ordinal makes the values() lookup throw
	 * ArrayIndexOutOfBoundsException here.
	 */
	public KineticWindConfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectKineticContent.KINETIC_WIND_CONFIG_MENU.get(), id, inv, extraData, 3, null);
		// KineticWindModifierInteract writes the kind ordinal after the position.
		this.kind = KineticWindModifierInteract.WindKind.values()[extraData.readByte()];
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// The client copy skips this, so only the server copy saves.
		if (!world.isClientSide())
			KineticWindConfigSaveProcedure.execute(world, x, y, z, entity, kind);
	}
}
