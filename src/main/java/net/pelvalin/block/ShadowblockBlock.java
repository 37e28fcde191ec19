/*
 * A LegacyEffectBlock whose effect is the mod's own SHADOW mob effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class ShadowblockBlock extends LegacyEffectBlock {
	public ShadowblockBlock() {
		super(BlockEffectModMobEffects.SHADOW);
	}
}
