package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.SPCreaMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Slime pad opened with the modifier or in creative (nothing is charged): Vstre and Hstre, read on
 * close by SlimepadcostprocedureProcedure (propy, propv).
 */
public class SPCreaScreen extends SliderConfigScreen<SPCreaMenu> {
	public SPCreaScreen(SPCreaMenu container, Inventory inventory, Component text) {
		// The id does not start with "bp", so the sliders read propy and propv; Vstre runs 0 to 5
		// and Hstre 0 to 20, in steps of 0.1.
		super(container, inventory, text, container.entity, "sp_crea", 0,
				new Spec("Vstre", 0, 5, 0.3, 0.1, 1),
				new Spec("Hstre", 0, 20, 2, 0.1, 1));
	}
}
