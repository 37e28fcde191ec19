package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the magical wrench: Vstre and Hstre, read on close by
 * BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPT5Screen extends SliderConfigScreen<BPT5Menu> {
	public BPT5Screen(BPT5Menu container, Inventory inventory, Component text) {
		// Number 5 is the magical wrench. Vstre rises to 15, and Hstre starts from 0 as on the
		// modifier screen.
		super(container, inventory, text, container.entity, "bpt_5", 5,
				new Spec("Vstre", 0, 15, 3, 0.1, 1),
				new Spec("Hstre", 0, 10, 8, 0.1, 1));
	}
}
