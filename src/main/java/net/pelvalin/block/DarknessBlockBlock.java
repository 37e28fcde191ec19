/*
 * Effect block that passes vanilla Darkness to LegacyEffectBlock.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class DarknessBlockBlock extends LegacyEffectBlock {
	public DarknessBlockBlock() {
		super(MobEffects.DARKNESS);
	}
}
