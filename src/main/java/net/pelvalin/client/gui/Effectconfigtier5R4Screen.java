package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.Effectconfigtier5R4Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the magical wrench (R4: block with maximum level 4): time up to 300 s,
 * level up to 4, particle toggle; read on close by TimeEffectprocedureProcedure.
 */
public class Effectconfigtier5R4Screen extends SliderConfigScreen<Effectconfigtier5R4Menu> {
	public Effectconfigtier5R4Screen(Effectconfigtier5R4Menu container, Inventory inventory, Component text) {
		// maxLevel 4 builds Level2 from 1 to 4, so the block's cap, not the 10 of
		// Effectconfigtier5Screen, limits the level.
		super(container, inventory, text, container.entity, "effectconfigtier_5_r_4", 5, 300, 4, true);
	}
}
