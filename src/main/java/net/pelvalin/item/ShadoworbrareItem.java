/*
 * Orb granting SHADOW on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class ShadoworbrareItem extends TierOrbItem {
	public ShadoworbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.SHADOW);
	}
}
