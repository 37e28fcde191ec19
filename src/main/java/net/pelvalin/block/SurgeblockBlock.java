/*
 * A LegacyEffectBlock set to this mod's own surge effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class SurgeblockBlock extends LegacyEffectBlock {
	public SurgeblockBlock() {
		super(BlockEffectModMobEffects.SURGE);
	}
}
