package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.BPCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Boost pad opened with the modifier or in creative (nothing is charged): Vstre and Hstre, read on
 * close by BoostpadcostprocedureProcedure (prop = boost strength, timecharge = recharge time).
 */
public class BPCreaScreen extends SliderConfigScreen<BPCreaMenu> {
	public BPCreaScreen(BPCreaMenu container, Inventory inventory, Component text) {
		// The number 0 marks the modifier screen. Its Vstre upper number, 20, is the highest, and
		// Hstre starts from 0.
		super(container, inventory, text, container.entity, "bp_crea", 0,
				new Spec("Vstre", 0, 20, 3, 0.1, 1),
				new Spec("Hstre", 0, 20, 8, 0.1, 1));
	}
}
