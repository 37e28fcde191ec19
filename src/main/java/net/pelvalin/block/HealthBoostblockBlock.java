package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

/**
 * Gives the mod's smaller health boost, the effect the health boost orbs give too.
 */
public class HealthBoostblockBlock extends LegacyEffectBlock {
	/**
	 * Time and level come from stored data, as on every legacy block.
	 */
	public HealthBoostblockBlock() {
		super(BlockEffectModMobEffects.SMALLERHEALTHBOOST);
	}
}
