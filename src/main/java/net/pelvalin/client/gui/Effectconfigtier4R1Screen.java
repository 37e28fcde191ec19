package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the arcane wrench (R1: block with maximum level 1): time up to 80 s,
 * level 1 only, particle toggle; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier4R1Screen extends SliderConfigScreen<Effectconfigtier4R1Menu> {
	public Effectconfigtier4R1Screen(Effectconfigtier4R1Menu container, Inventory inventory, Component text) {
		// The particle checkbox sits at row 1 (y 60) here, since only the Time2 slider occupies
		// row 0.
		super(container, inventory, text, container.entity, "effectconfigtier_4_r_1", 4, 80, 1, true);
	}
}
