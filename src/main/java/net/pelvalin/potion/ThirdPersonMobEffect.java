package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Carries no tick logic; the view change lives in client code.
 */
public class ThirdPersonMobEffect extends MobEffect {
	public ThirdPersonMobEffect() {
		// CameraViewEffectClientHandler forces the back view while the effect lasts.
		super(MobEffectCategory.NEUTRAL, -8347456);
	}
}
