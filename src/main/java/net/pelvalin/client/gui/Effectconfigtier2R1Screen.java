package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier2R1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the palebone wrench (R1: block with maximum level 1): time up to 20 s,
 * level 1 only; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier2R1Screen extends SliderConfigScreen<Effectconfigtier2R1Menu> {
	public Effectconfigtier2R1Screen(Effectconfigtier2R1Menu container, Inventory inventory, Component text) {
		// maxLevel 1 drops the level slider and sends Level2 = 1; Time2 spans 1 to 20, and a
		// stored time above 20 shows as 20.
		super(container, inventory, text, container.entity, "effectconfigtier_2_r_1", 2, 20, 1, false);
	}
}
