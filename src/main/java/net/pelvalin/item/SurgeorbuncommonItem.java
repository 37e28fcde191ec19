/*
 * Orb granting SURGE on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class SurgeorbuncommonItem extends TierOrbItem {
	public SurgeorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.SURGE);
	}
}
