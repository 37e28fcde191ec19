/*
 * A harmful mob effect that runs HiccupOnEffectActiveTickProcedure with the entity and amplifier
 * each active tick, then the base tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.HiccupOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HiccupMobEffect extends MobEffect {
	public HiccupMobEffect() {
		super(MobEffectCategory.HARMFUL, -1007504);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true means the procedure runs on every game tick, whatever the duration left.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		HiccupOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
