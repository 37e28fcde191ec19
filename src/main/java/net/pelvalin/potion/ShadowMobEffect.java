package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Has no tick logic; it is only looked for on hits.
 */
public class ShadowMobEffect extends MobEffect {
	public ShadowMobEffect() {
		// VampirismEffectOnHitProcedure makes a mob hit by an entity with this effect drop its target.
		super(MobEffectCategory.BENEFICIAL, -14671832);
	}
}
