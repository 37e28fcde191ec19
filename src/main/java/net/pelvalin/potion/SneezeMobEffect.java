/*
 * A harmful effect with no attribute modifiers; all its behaviour is
 * SneezeOnEffectActiveTickProcedure, which gets the entity and amplifier on every tick because
 * shouldApplyEffectTickThisTick returns true regardless of duration.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.SneezeOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class SneezeMobEffect extends MobEffect {
	public SneezeMobEffect() {
		super(MobEffectCategory.HARMFUL, -1515320);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		SneezeOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
