/*
 * A harmful mob effect that calls LandingTouchOnEffectActiveTickProcedure with the entity on each
 * active tick before the base tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.LandingTouchOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class LandingTouchMobEffect extends MobEffect {
	public LandingTouchMobEffect() {
		super(MobEffectCategory.HARMFUL, -995264);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Only the entity is passed, so the effect level cannot change what this procedure does.
		LandingTouchOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
