package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the twig wrench: Vstre and Hstre, read on close by
 * BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPT1Screen extends SliderConfigScreen<BPT1Menu> {
	public BPT1Screen(BPT1Menu container, Inventory inventory, Component text) {
		// Number 1 is the twig wrench. It has the lowest Vstre upper number, 4, and the highest
		// Hstre lower number, 3.
		super(container, inventory, text, container.entity, "bpt_1", 1,
				new Spec("Vstre", 0, 4, 3, 0.1, 1),
				new Spec("Hstre", 3, 10, 8, 0.1, 1));
	}
}
