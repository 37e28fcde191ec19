package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the palebone wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimeT2Screen extends SliderConfigScreen<SlimeT2Menu> {
	public SlimeT2Screen(SlimeT2Menu container, Inventory inventory, Component text) {
		// Vstre up to 1 and Hstre up to 5; the TPT layout puts the rows at y 24 and 59.
		super(container, inventory, text, container.entity, "slime_t_2", 2,
				new Spec("Vstre", 0, 1, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 5, 2, 0.1, 1));
	}
}
