package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the arcane wrench: Vstre and Hstre, read on close by
 * BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPT4Screen extends SliderConfigScreen<BPT4Menu> {
	public BPT4Screen(BPT4Menu container, Inventory inventory, Component text) {
		// Number 4 is the arcane wrench. Vstre rises to 11 and the Hstre lower number drops to
		// 0.5.
		super(container, inventory, text, container.entity, "bpt_4", 4,
				new Spec("Vstre", 0, 11, 3, 0.1, 1),
				new Spec("Hstre", 0.5, 10, 8, 0.1, 1));
	}
}
