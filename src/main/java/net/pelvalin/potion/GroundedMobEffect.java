package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * With no tick overrides, this effect acts only through the jump check.
 */
public class GroundedMobEffect extends MobEffect {
	public GroundedMobEffect() {
		// LivingEntityGroundedJumpMixin cancels jumps while the entity has this effect.
		super(MobEffectCategory.HARMFUL, -9745877);
	}
}
