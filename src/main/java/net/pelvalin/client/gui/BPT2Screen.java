package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPT2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the palebone wrench: Vstre and Hstre, read on close by
 * BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPT2Screen extends SliderConfigScreen<BPT2Menu> {
	public BPT2Screen(BPT2Menu container, Inventory inventory, Component text) {
		// Number 2 is the palebone wrench. Vstre rises to 6 and the Hstre lower number drops to 2.
		super(container, inventory, text, container.entity, "bpt_2", 2,
				new Spec("Vstre", 0, 6, 3, 0.1, 1),
				new Spec("Hstre", 2, 10, 8, 0.1, 1));
	}
}
