/*
 * Rare-tier TierOrbItem set up with the mod's HEAVY effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class HeavyorbrareItem extends TierOrbItem {
	public HeavyorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.HEAVY);
	}
}
