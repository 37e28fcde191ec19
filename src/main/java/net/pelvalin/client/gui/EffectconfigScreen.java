package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.EffectconfigMenu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the modifier or in creative (nothing is charged): time up to 600 s,
 * level up to 10, particle toggle; read on close by TimeEffectprocedureProcedure.
 */
public class EffectconfigScreen extends SliderConfigScreen<EffectconfigMenu> {
	public EffectconfigScreen(EffectconfigMenu container, Inventory inventory, Component text) {
		// maxLevel 10 is above 1, so a Level2 slider from 1 to 10 is added; Time2 runs 1 to 600
		// and starts at 5 without a stored time.
		super(container, inventory, text, container.entity, "effectconfig_donotregenerate", 0, 600, 10, true);
	}
}
