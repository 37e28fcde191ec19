package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Has no tick logic of its own; other code does the work.
 */
public class PreviewMobEffect extends MobEffect {
	public PreviewMobEffect() {
		// The anchor is stored and restored by PreviewEffectProcedure; PreviewClientHandler draws it.
		super(MobEffectCategory.BENEFICIAL, -10172161);
	}
}
