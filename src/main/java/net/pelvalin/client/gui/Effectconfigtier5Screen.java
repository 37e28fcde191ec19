package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the magical wrench: time up to 300 s, level up to 10, particle toggle;
 * read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier5Screen extends SliderConfigScreen<Effectconfigtier5Menu> {
	public Effectconfigtier5Screen(Effectconfigtier5Menu container, Inventory inventory, Component text) {
		// Same tier as the R screens but with Level2 up to 10; Time2 stays capped at 300 seconds.
		super(container, inventory, text, container.entity, "effectconfigtier_5", 5, 300, 10, true);
	}
}
