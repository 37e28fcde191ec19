package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the magical wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoT5Screen extends SliderConfigScreen<TrampoT5Menu> {
	public TrampoT5Screen(TrampoT5Menu container, Inventory inventory, Component text) {
		// Tier 5 ranges are Vstre 0..8 and Hstre -3..3, below the tier 0 screen's.
		super(container, inventory, text, container.entity, "trampo_t_5", 5,
				new Spec("Vstre", 0, 8, 1, 0.1, 1),
				new Spec("Hstre", -3, 3, 0, 0.1, 1));
	}
}
