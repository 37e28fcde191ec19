package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the palebone wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoT2Screen extends SliderConfigScreen<TrampoT2Menu> {
	public TrampoT2Screen(TrampoT2Menu container, Inventory inventory, Component text) {
		// Tier 2 ranges are Vstre 0..3 and Hstre -1..1. Hstre is signed and Vstre starts at zero.
		super(container, inventory, text, container.entity, "trampo_t_2", 2,
				new Spec("Vstre", 0, 3, 1, 0.1, 1),
				new Spec("Hstre", -1, 1, 0, 0.1, 1));
	}
}
