package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the arcane wrench: time up to 80 s, level up to 5, particle toggle;
 * read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier4Screen extends SliderConfigScreen<Effectconfigtier4Menu> {
	public Effectconfigtier4Screen(Effectconfigtier4Menu container, Inventory inventory, Component text) {
		// Level2 spans 1 to 5; a stored level of 7 from a stronger wrench starts the slider at 5.
		super(container, inventory, text, container.entity, "effectconfigtier_4", 4, 80, 5, true);
	}
}
