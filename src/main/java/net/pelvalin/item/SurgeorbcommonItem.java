/*
 * Orb granting SURGE on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class SurgeorbcommonItem extends TierOrbItem {
	public SurgeorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.SURGE);
	}
}
