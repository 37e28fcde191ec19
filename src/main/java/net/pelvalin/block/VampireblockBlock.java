package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

/**
 * Vampire comes from the mod's effect registry, not from vanilla MobEffects.
 */
public class VampireblockBlock extends LegacyEffectBlock {
	public VampireblockBlock() {
		super(BlockEffectModMobEffects.VAMPIRE);
	}
}
