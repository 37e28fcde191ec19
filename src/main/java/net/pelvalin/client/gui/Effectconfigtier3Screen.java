package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier3Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the smelted iron wrench: time up to 40 s, level up to 3; read on close
 * by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier3Screen extends SliderConfigScreen<Effectconfigtier3Menu> {
	public Effectconfigtier3Screen(Effectconfigtier3Menu container, Inventory inventory, Component text) {
		// Time2 runs 1 to 40 and Level2 1 to 3, both whole numbers since their precision is 0.
		super(container, inventory, text, container.entity, "effectconfigtier_3", 3, 40, 3, false);
	}
}
