package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * With no tick overrides, this effect never runs a per-tick action.
 */
public class DizzyMobEffect extends MobEffect {
	public DizzyMobEffect() {
		// Applied by the catalog blocks, orbs and potions; nothing in the mod reads it yet.
		super(MobEffectCategory.HARMFUL, -4677408);
	}
}
