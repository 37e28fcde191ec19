package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4R2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the arcane wrench (R2: block with maximum level 2): time up to 80 s,
 * level up to 2, particle toggle; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier4R2Screen extends SliderConfigScreen<Effectconfigtier4R2Menu> {
	public Effectconfigtier4R2Screen(Effectconfigtier4R2Menu container, Inventory inventory, Component text) {
		// Two sliders, Time2 1 to 80 and Level2 1 to 2, push the particle checkbox down to row 2,
		// at y 90.
		super(container, inventory, text, container.entity, "effectconfigtier_4_r_2", 4, 80, 2, true);
	}
}
