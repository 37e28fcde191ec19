package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.TrampoMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trampoline opened with the modifier or in creative (nothing is charged): Vstre and Hstre, read
 * on close by AnchorcostprocedureProcedure (propy, propv).
 */
public class TrampoScreen extends SliderConfigScreen<TrampoMenu> {
	public TrampoScreen(TrampoMenu container, Inventory inventory, Component text) {
		// Tier 0 has the widest trampoline ranges: Vstre 0..10, Hstre -5..5. Only Hstre can go
		// negative.
		super(container, inventory, text, container.entity, "trampo", 0,
				new Spec("Vstre", 0, 10, 1, 0.1, 1),
				new Spec("Hstre", -5, 5, 0, 0.1, 1));
	}
}
