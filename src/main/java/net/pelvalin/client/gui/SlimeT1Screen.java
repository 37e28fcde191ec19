package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the twig wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimeT1Screen extends SliderConfigScreen<SlimeT1Menu> {
	public SlimeT1Screen(SlimeT1Menu container, Inventory inventory, Component text) {
		// Same ranges as the twig slime pad: Vstre up to 0.5 and Hstre up to 3, starting from 0.3
		// and 2.
		super(container, inventory, text, container.entity, "slime_t_1", 1,
				new Spec("Vstre", 0, 0.5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 3, 2, 0.1, 1));
	}
}
