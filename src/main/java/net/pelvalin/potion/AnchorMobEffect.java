/*
 * A neutral mob effect that hands each active tick, with the entity and amplifier, to
 * AnchorOnEffectActiveTickProcedure before the base MobEffect tick.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.AnchorOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class AnchorMobEffect extends MobEffect {
	public AnchorMobEffect() {
		super(MobEffectCategory.NEUTRAL, -11511712);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true makes the procedure run on every tick, whatever the duration or level.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		AnchorOnEffectActiveTickProcedure.execute(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
