package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.AnchorT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Anchor block opened with the magical wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class AnchorT5Screen extends SliderConfigScreen<AnchorT5Menu> {
	public AnchorT5Screen(AnchorT5Menu container, Inventory inventory, Component text) {
		// Number 5 is the magical wrench. It has the largest numbers of the wrench screens, below
		// the modifier screen's 10 and ±5.
		super(container, inventory, text, container.entity, "anchor_t_5", 5,
				new Spec("Vstre", 0, 8, 1, 0.1, 1),
				new Spec("Hstre", -3, 3, 0, 0.1, 1));
	}
}
