package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MiniaturizationMobEffect extends MobEffect {
	public MiniaturizationMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1019728);
	}

	/**
	 * Ticking every tick sets the scale base again each tick, so a changed level takes hold on the
	 * next tick.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Scale is 0.5 / level: level 1 halves the entity, so a player (0.9 high) fits a
		// one-block gap, and level 7 gives about 0.07. MiniaturizationEffectExpiresProcedure puts
		// the base back to 1 when the effect ends.
		if (entity.getAttributes().hasAttribute(Attributes.SCALE))
			entity.getAttribute(Attributes.SCALE).setBaseValue(0.5 / (amplifier + 1));
		return super.applyEffectTick(entity, amplifier);
	}
}
