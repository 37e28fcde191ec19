package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor block opened with the twig wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class AnchorT1Screen extends SliderConfigScreen<AnchorT1Menu> {
	public AnchorT1Screen(AnchorT1Menu container, Inventory inventory, Component text) {
		// The key "anchor_t_1" and the number 1 belong to this screen only. Its numbers are the
		// smallest of the anchor wrench screens.
		super(container, inventory, text, container.entity, "anchor_t_1", 1,
				new Spec("Vstre", 0, 2, 1, 0.1, 1),
				new Spec("Hstre", -0.5, 0.5, 0, 0.1, 1));
	}
}
