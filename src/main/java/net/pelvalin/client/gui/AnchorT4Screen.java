package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor block opened with the arcane wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class AnchorT4Screen extends SliderConfigScreen<AnchorT4Menu> {
	public AnchorT4Screen(AnchorT4Menu container, Inventory inventory, Component text) {
		// Number 4 is the arcane wrench. The numbers grow again, to 5 and ±2.
		super(container, inventory, text, container.entity, "anchor_t_4", 4,
				new Spec("Vstre", 0, 5, 1, 0.1, 1),
				new Spec("Hstre", -2, 2, 0, 0.1, 1));
	}
}
