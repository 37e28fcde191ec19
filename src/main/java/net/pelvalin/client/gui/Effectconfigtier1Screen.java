package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the twig wrench: time up to 10 s, level 1 only; read on close by
 * TimeEffectprocedureProcedure.
 */
public class Effectconfigtier1Screen extends SliderConfigScreen<Effectconfigtier1Menu> {
	public Effectconfigtier1Screen(Effectconfigtier1Menu container, Inventory inventory, Component text) {
		// With maxLevel 1 only Time2 (1 to 10) is shown, Level2 is sent as 1, and false leaves out
		// the checkbox.
		super(container, inventory, text, container.entity, "effectconfigtier_1", 1, 10, 1, false);
	}
}
