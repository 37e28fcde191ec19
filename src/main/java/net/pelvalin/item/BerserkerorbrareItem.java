/*
 * Rare-tier TierOrbItem set up with the mod's WRATH effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class BerserkerorbrareItem extends TierOrbItem {
	public BerserkerorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.WRATH);
	}
}
