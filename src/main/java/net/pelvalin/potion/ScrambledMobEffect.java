package net.pelvalin.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Has no tick logic; only its amplifier is read elsewhere.
 */
public class ScrambledMobEffect extends MobEffect {
	public ScrambledMobEffect() {
		// ScrambledClientHandler and MouseHandlerScrambledMixin read the amplifier on the client.
		super(MobEffectCategory.HARMFUL, -10444736);
	}
}
