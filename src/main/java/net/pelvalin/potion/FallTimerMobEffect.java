package net.pelvalin.potion;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.FallTimerOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class FallTimerMobEffect extends MobEffect {
	public FallTimerMobEffect() {
		super(MobEffectCategory.HARMFUL, -4181968);
	}

	/**
	 * This must stay true on every tick, or the duration-1 tick could be skipped and the end
	 * action would never fire.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// The tick action runs before the end check, so on the last tick both run, in this order.
		FallTimerOnEffectActiveTickProcedure.execute(entity);
		// A duration of 1 is the last tick before the effect runs out, so the end action fires
		// once when the timer expires, and not when the effect is removed early.
		MobEffectInstance inst = entity.getEffect(BlockEffectModMobEffects.FALL_TIMER);
		// The null check covers the effect already being gone when it is looked up.
		if (inst != null && inst.getDuration() == 1)
			FallTimerOnEffectActiveTickProcedure.onEffectEnded(entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
