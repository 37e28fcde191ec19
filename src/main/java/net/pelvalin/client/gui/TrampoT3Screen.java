package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the smelted iron wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoT3Screen extends SliderConfigScreen<TrampoT3Menu> {
	public TrampoT3Screen(TrampoT3Menu container, Inventory inventory, Component text) {
		// Tier 3 ranges are Vstre 0..4 and Hstre -1.5..1.5. Hstre is signed and Vstre starts at
		// zero.
		super(container, inventory, text, container.entity, "trampo_t_3", 3,
				new Spec("Vstre", 0, 4, 1, 0.1, 1),
				new Spec("Hstre", -1.5, 1.5, 0, 0.1, 1));
	}
}
