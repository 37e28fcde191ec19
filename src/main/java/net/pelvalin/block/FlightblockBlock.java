/*
 * Gives living entities that walk on it the mod's FLIGHT effect.
 */
package net.pelvalin.block;

import net.pelvalin.init.BlockEffectModMobEffects;

public class FlightblockBlock extends LegacyEffectBlock {
	public FlightblockBlock() {
		super(BlockEffectModMobEffects.FLIGHT);
	}
}
