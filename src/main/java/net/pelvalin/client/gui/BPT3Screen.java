package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the smelted iron wrench: Vstre and Hstre, read on close by
 * BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPT3Screen extends SliderConfigScreen<BPT3Menu> {
	public BPT3Screen(BPT3Menu container, Inventory inventory, Component text) {
		// Number 3 is the smelted iron wrench. Vstre rises to 9 and the Hstre lower number drops
		// to 1.
		super(container, inventory, text, container.entity, "bpt_3", 3,
				new Spec("Vstre", 0, 9, 3, 0.1, 1),
				new Spec("Hstre", 1, 10, 8, 0.1, 1));
	}
}
