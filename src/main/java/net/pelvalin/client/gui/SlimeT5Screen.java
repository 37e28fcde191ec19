package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the magical wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimeT5Screen extends SliderConfigScreen<SlimeT5Menu> {
	public SlimeT5Screen(SlimeT5Menu container, Inventory inventory, Component text) {
		// Vstre up to 4 and Hstre up to 15, read from propy and propv since the id lacks the "bp"
		// prefix.
		super(container, inventory, text, container.entity, "slime_t_5", 5,
				new Spec("Vstre", 0, 4, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 15, 2, 0.1, 1));
	}
}
