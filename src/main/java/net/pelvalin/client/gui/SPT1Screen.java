package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad opened with the twig wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SPT1Screen extends SliderConfigScreen<SPT1Menu> {
	public SPT1Screen(SPT1Menu container, Inventory inventory, Component text) {
		// Vstre 0 to 0.5 and Hstre 0 to 3; a pad set higher by a stronger wrench opens at these
		// maxima.
		super(container, inventory, text, container.entity, "spt_1", 1,
				new Spec("Vstre", 0, 0.5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 3, 2, 0.1, 1));
	}
}
