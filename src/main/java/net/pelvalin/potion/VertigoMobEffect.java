/*
 * A harmful effect that calls VertigoOnEffectActiveTickProcedure.execute with the entity and
 * amplifier once per tick, since the tick check never declines; the base applyEffectTick result is
 * then passed back unchanged.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.VertigoOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class VertigoMobEffect extends MobEffect {
	public VertigoMobEffect() {
		super(MobEffectCategory.HARMFUL, -9387824);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		VertigoOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
