/*
 * Feeds RewindEffectExpiresProcedure.record with the entity and amplifier each tick; that
 * procedure's execute later sends the entity back to the recorded point.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.RewindEffectExpiresProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class RewindMobEffect extends MobEffect {
	public RewindMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -12930912);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// True every tick, so record's counter tracks game ticks and its 60-per-level span works
		// out to 3 s at level 1.
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Keeps the recent positions that RewindEffectExpiresProcedure sends the entity back to.
		RewindEffectExpiresProcedure.record(entity, amplifier);
		return super.applyEffectTick(entity, amplifier);
	}
}
