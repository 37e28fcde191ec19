/*
 * A harmful mob effect that passes the entity and amplifier to
 * CompelledOnEffectActiveTickProcedure on each active tick, then runs the base tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.CompelledOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class CompelledMobEffect extends MobEffect {
	public CompelledMobEffect() {
		super(MobEffectCategory.HARMFUL, -6270928);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true means the effect ticks on every game tick, whatever the remaining
		// duration.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		CompelledOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
