/*
 * Rare orb granting PREDATOR on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class PredatororbrareItem extends TierOrbItem {
	public PredatororbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.PREDATOR);
	}
}
