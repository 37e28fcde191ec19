package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimecreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the modifier or in creative (nothing is charged): Vstre and
 * Hstre, read on close by SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimecreaScreen extends SliderConfigScreen<SlimecreaMenu> {
	public SlimecreaScreen(SlimecreaMenu container, Inventory inventory, Component text) {
		// Tier 0 gives the modifier title colour; these are the widest ranges, Vstre 0 to 5 and
		// Hstre 0 to 20, in 0.1 steps.
		super(container, inventory, text, container.entity, "slimecrea", 0,
				new Spec("Vstre", 0, 5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 20, 2, 0.1, 1));
	}
}
