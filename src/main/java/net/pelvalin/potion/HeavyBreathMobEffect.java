/*
 * A harmful mob effect that forwards the entity and amplifier to
 * HeavyBreathOnEffectActiveTickProcedure on each active tick, then runs the base MobEffect tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.HeavyBreathOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HeavyBreathMobEffect extends MobEffect {
	public HeavyBreathMobEffect() {
		super(MobEffectCategory.HARMFUL, -13610848);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true applies the tick every game tick, for any duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		HeavyBreathOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
