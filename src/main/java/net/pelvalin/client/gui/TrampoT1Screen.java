package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the twig wrench: Vstre and Hstre, read on close by
 * AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoT1Screen extends SliderConfigScreen<TrampoT1Menu> {
	public TrampoT1Screen(TrampoT1Menu container, Inventory inventory, Component text) {
		// Tier 1 has the narrowest trampoline ranges: Vstre 0..2, Hstre -0.5..0.5. Only Hstre can
		// go negative.
		super(container, inventory, text, container.entity, "trampo_t_1", 1,
				new Spec("Vstre", 0, 2, 1, 0.1, 1),
				new Spec("Hstre", -0.5, 0.5, 0, 0.1, 1));
	}
}
