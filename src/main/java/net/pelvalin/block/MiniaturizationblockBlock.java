/*
 * A LegacyEffectBlock whose effect is the mod's registered MINIATURIZATION mob effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class MiniaturizationblockBlock extends LegacyEffectBlock {
	public MiniaturizationblockBlock() {
		super(BlockEffectModMobEffects.MINIATURIZATION);
	}
}
