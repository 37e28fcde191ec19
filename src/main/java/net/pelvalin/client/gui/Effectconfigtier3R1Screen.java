package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier3R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the smelted iron wrench (R1: block with maximum level 1): time up to 40
 * s, level 1 only; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier3R1Screen extends SliderConfigScreen<Effectconfigtier3R1Menu> {
	public Effectconfigtier3R1Screen(Effectconfigtier3R1Menu container, Inventory inventory, Component text) {
		// Only Time2 is built, 1 to 40 s; Level2 still goes to the menu state as 1.0 so the cost
		// procedure can price it.
		super(container, inventory, text, container.entity, "effectconfigtier_3_r_1", 3, 40, 1, false);
	}
}
