package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor block opened with the smelted iron wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class AnchorT3Screen extends SliderConfigScreen<AnchorT3Menu> {
	public AnchorT3Screen(AnchorT3Menu container, Inventory inventory, Component text) {
		// Number 3 is the smelted iron wrench. The numbers grow again, to 4 and ±1.5.
		super(container, inventory, text, container.entity, "anchor_t_3", 3,
				new Spec("Vstre", 0, 4, 1, 0.1, 1),
				new Spec("Hstre", -1.5, 1.5, 0, 0.1, 1));
	}
}
