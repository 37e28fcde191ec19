package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * With no tick overrides, this effect acts only through the on-hit procedure.
 */
public class FreezerMobEffect extends MobEffect {
	public FreezerMobEffect() {
		// VampirismEffectOnHitProcedure reads this effect's duration and amplifier on the attacker.
		super(MobEffectCategory.BENEFICIAL, -11556648);
	}
}
