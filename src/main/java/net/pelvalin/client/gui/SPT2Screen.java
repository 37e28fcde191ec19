package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad opened with the palebone wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SPT2Screen extends SliderConfigScreen<SPT2Menu> {
	public SPT2Screen(SPT2Menu container, Inventory inventory, Component text) {
		// Without stored values the sliders start at 0.3 and 2, shown with one decimal; the caps
		// are 1 and 5.
		super(container, inventory, text, container.entity, "spt_2", 2,
				new Spec("Vstre", 0, 1, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 5, 2, 0.1, 1));
	}
}
