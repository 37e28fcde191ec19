/*
 * Gives living entities that walk on it the mod's FREEZE effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class FreezeblockBlock extends LegacyEffectBlock {
	public FreezeblockBlock() {
		super(BlockEffectModMobEffects.FREEZE);
	}
}
