/*
 * A LegacyEffectBlock whose effect is the vanilla night vision mob effect.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class NightVisionblockBlock extends LegacyEffectBlock {
	public NightVisionblockBlock() {
		super(MobEffects.NIGHT_VISION);
	}
}
