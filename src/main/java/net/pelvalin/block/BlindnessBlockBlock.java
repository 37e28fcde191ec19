/*
 * Effect block that passes vanilla Blindness to LegacyEffectBlock.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class BlindnessBlockBlock extends LegacyEffectBlock {
	public BlindnessBlockBlock() {
		super(MobEffects.BLINDNESS);
	}
}
