package net.pelvalin.client.gui;

import net.pelvalin.world.inventory.EffectconfigR1Menu;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Effect block opened with the modifier or in creative (nothing is charged) (R1: block with
 * maximum level 1): time up to 600 s, level 1 only, particle toggle; read on close by
 * TimeEffectprocedureProcedure.
 */
public class EffectconfigR1Screen extends SliderConfigScreen<EffectconfigR1Menu> {
	public EffectconfigR1Screen(EffectconfigR1Menu container, Inventory inventory, Component text) {
		// Tier 0 picks the modifier title colour; maxLevel 1 builds only the Time2 slider (1 to
		// 600) and sends Level2 as a fixed 1.
		super(container, inventory, text, container.entity, "effectconfig_r_1", 0, 600, 1, true);
	}
}
