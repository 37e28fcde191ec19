package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * With no tick overrides, the server runs no per-tick action for it.
 */
public class FifthPersonMobEffect extends MobEffect {
	public FifthPersonMobEffect() {
		// CameraViewEffectClientHandler forces the front view and a farther camera.
		super(MobEffectCategory.NEUTRAL, -12558176);
	}
}
