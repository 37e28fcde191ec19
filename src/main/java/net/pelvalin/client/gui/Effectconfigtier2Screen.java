package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier2Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the palebone wrench: time up to 20 s, level up to 2; read on close by
 * TimeEffectprocedureProcedure.
 */
public class Effectconfigtier2Screen extends SliderConfigScreen<Effectconfigtier2Menu> {
	public Effectconfigtier2Screen(Effectconfigtier2Menu container, Inventory inventory, Component text) {
		// maxLevel 2 makes Level2 a two-position slider, 1 or 2; Time2 spans 1 to 20 and no
		// particle checkbox is built.
		super(container, inventory, text, container.entity, "effectconfigtier_2", 2, 20, 2, false);
	}
}
