package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the magical wrench (R1: block with maximum level 1): time up to 300 s,
 * level 1 only, particle toggle; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier5R1Screen extends SliderConfigScreen<Effectconfigtier5R1Menu> {
	public Effectconfigtier5R1Screen(Effectconfigtier5R1Menu container, Inventory inventory, Component text) {
		// Time2 runs 1 to 300 in whole seconds; there is no level slider, so Level2 is sent as 1.0
		// on each init.
		super(container, inventory, text, container.entity, "effectconfigtier_5_r_1", 5, 300, 1, true);
	}
}
