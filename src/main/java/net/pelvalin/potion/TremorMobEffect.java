/*
 * A harmful effect driven entirely from TremorOnEffectActiveTickProcedure.tickTremor.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.TremorOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class TremorMobEffect extends MobEffect {
	public TremorMobEffect() {
		super(MobEffectCategory.HARMFUL, -7640512);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Runs on every tick, since shouldApplyEffectTickThisTick returns true unconditionally;
		// the procedure gets the raw amplifier, which is zero for level one.
		TremorOnEffectActiveTickProcedure.tickTremor(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
