/*
 * A neutral mob effect that runs FlippedGravityOnEffectActiveTickProcedure on the entity each
 * active tick, then the base tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.FlippedGravityOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FlippedGravityMobEffect extends MobEffect {
	public FlippedGravityMobEffect() {
		super(MobEffectCategory.NEUTRAL, -3112720);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Only the entity is passed, so every level of this effect behaves the same.
		FlippedGravityOnEffectActiveTickProcedure.execute(entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
