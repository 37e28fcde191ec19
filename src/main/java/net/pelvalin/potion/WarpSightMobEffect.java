/*
 * A neutral effect; because shouldApplyEffectTickThisTick is unconditionally true,
 * WarpSightOnEffectActiveTickProcedure runs on every tick with the entity and its amplifier, and
 * the superclass tick result is returned.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.WarpSightOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class WarpSightMobEffect extends MobEffect {
	public WarpSightMobEffect() {
		super(MobEffectCategory.NEUTRAL, -8769601);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		WarpSightOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
