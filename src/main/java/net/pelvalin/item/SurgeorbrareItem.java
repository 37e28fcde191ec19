/*
 * Orb granting SURGE on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class SurgeorbrareItem extends TierOrbItem {
	public SurgeorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.SURGE);
	}
}
