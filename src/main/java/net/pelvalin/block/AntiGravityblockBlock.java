/*
 * Effect block that passes the mod's ANTIGRAVITY effect to LegacyEffectBlock.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class AntiGravityblockBlock extends LegacyEffectBlock {
	public AntiGravityblockBlock() {
		super(BlockEffectModMobEffects.ANTIGRAVITY);
	}
}
