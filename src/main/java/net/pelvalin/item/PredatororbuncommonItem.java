/*
 * Uncommon orb granting PREDATOR on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class PredatororbuncommonItem extends TierOrbItem {
	public PredatororbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.PREDATOR);
	}
}
