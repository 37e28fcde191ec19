/*
 * Orb granting SURGE on use, with duration and amplifier from the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class SurgeorbepicItem extends TierOrbItem {
	public SurgeorbepicItem() {
		super(OrbTier.EPIC, BlockEffectModMobEffects.SURGE);
	}
}
