package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class ExpansionMobEffect extends MobEffect {
	public ExpansionMobEffect() {
		super(MobEffectCategory.NEUTRAL, -9392064);
	}

	/**
	 * Runs every tick, so the scale is set again on each tick while the effect lasts.
	 */
	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	/**
	 * Entities without a SCALE attribute are left unchanged, since getAttribute gives null for
	 * them.
	 */
	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// Scale is 1 + 0.5 per level: level 1 gives 1.5 and level 2 gives 2.
		// ExpansionEffectExpiresProcedure puts the base back to 1 when the effect ends.
		if (entity.getAttributes().hasAttribute(Attributes.SCALE))
			entity.getAttribute(Attributes.SCALE).setBaseValue(1 + 0.5 * (amplifier + 1));
		return super.applyEffectTick(entity, amplifier);
	}
}
