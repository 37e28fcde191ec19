package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the smelted iron wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimeT3Screen extends SliderConfigScreen<SlimeT3Menu> {
	public SlimeT3Screen(SlimeT3Menu container, Inventory inventory, Component text) {
		// Caps are 1.5 and 8; labels use lang keys such as gui.block_effect.slime_t_3.label_Vstre.
		super(container, inventory, text, container.entity, "slime_t_3", 3,
				new Spec("Vstre", 0, 1.5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 8, 2, 0.1, 1));
	}
}
