package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SlimeT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Modular slime block opened with the arcane wrench: Vstre and Hstre, read on close by
 * SlimepadcostprocedureProcedure (propy, propv).
 */
public class SlimeT4Screen extends SliderConfigScreen<SlimeT4Menu> {
	public SlimeT4Screen(SlimeT4Menu container, Inventory inventory, Component text) {
		// Vstre up to 2.5 and Hstre up to 10; the title uses the fifth TIER_COLORS entry, index 4.
		super(container, inventory, text, container.entity, "slime_t_4", 4,
				new Spec("Vstre", 0, 2.5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 10, 2, 0.1, 1));
	}
}
