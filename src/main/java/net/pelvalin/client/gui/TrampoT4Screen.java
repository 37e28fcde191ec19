package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the arcane wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoT4Screen extends SliderConfigScreen<TrampoT4Menu> {
	public TrampoT4Screen(TrampoT4Menu container, Inventory inventory, Component text) {
		// Tier 4 ranges are Vstre 0..5 and Hstre -2..2. Hstre is signed and Vstre starts at zero.
		super(container, inventory, text, container.entity, "trampo_t_4", 4,
				new Spec("Vstre", 0, 5, 1, 0.1, 1),
				new Spec("Hstre", -2, 2, 0, 0.1, 1));
	}
}
