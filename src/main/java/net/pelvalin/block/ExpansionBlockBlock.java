/*
 * Gives living entities that walk on it the mod's EXPANSION effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class ExpansionBlockBlock extends LegacyEffectBlock {
	public ExpansionBlockBlock() {
		super(BlockEffectModMobEffects.EXPANSION);
	}
}
