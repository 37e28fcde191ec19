/*
 * Common orb granting PREDATOR on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class PredatororbcommonItem extends TierOrbItem {
	public PredatororbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.PREDATOR);
	}
}
