/*
 * A beneficial effect that does its work in LowDragOnEffectActiveTickProcedure: because
 * shouldApplyEffectTickThisTick always answers true, that procedure gets the entity and amplifier
 * on every tick, before the base MobEffect tick runs.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.LowDragOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class LowDragMobEffect extends MobEffect {
	public LowDragMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3608321);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		LowDragOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
