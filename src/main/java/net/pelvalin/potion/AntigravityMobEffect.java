/*
 * Neutral effect with cloud particles that hands its behaviour to two procedures. One runs once
 * when the effect starts. The other runs on every tick while the effect is active, because
 * shouldApplyEffectTickThisTick always returns true.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.AntigravityEffectStartedappliedProcedure;
import net.pelvalin.procedures.AntigravityOnEffectActiveTickProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class AntigravityMobEffect extends MobEffect {
	public AntigravityMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.CLOUD;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		AntigravityEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		AntigravityOnEffectActiveTickProcedure.execute(entity);
		// The superclass result decides whether the effect stays on the entity, since returning
		// false from applyEffectTick removes it.
		return super.applyEffectTick(entity, amplifier);
	}
}
