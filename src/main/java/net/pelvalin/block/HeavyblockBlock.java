/*
 * Gives living entities that walk on it the mod's HEAVY effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class HeavyblockBlock extends LegacyEffectBlock {
	public HeavyblockBlock() {
		super(BlockEffectModMobEffects.HEAVY);
	}
}
