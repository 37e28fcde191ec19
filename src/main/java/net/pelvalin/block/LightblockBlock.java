/*
 * A LegacyEffectBlock whose effect is the mod's own LIGHT mob effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class LightblockBlock extends LegacyEffectBlock {
	public LightblockBlock() {
		super(BlockEffectModMobEffects.LIGHT);
	}
}
