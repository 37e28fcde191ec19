/*
 * A harmful mob effect that calls EchoOnEffectActiveTickProcedure with the entity and amplifier
 * each active tick, then the base MobEffect tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.EchoOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class EchoMobEffect extends MobEffect {
	public EchoMobEffect() {
		super(MobEffectCategory.HARMFUL, -14717073);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true means the effect ticks every game tick, for any duration or amplifier.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		EchoOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
