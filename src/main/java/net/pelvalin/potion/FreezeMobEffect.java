/*
 * A harmful mob effect that calls FreezeOnEffectActiveTickProcedure with the entity each active
 * tick before the base tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.FreezeOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FreezeMobEffect extends MobEffect {
	public FreezeMobEffect() {
		super(MobEffectCategory.HARMFUL, -7284496);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// The amplifier is not passed on, so a higher level does not change what this procedure
		// receives.
		FreezeOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
