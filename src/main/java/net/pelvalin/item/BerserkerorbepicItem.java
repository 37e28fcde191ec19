/*
 * Epic-tier TierOrbItem set up with the mod's WRATH effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class BerserkerorbepicItem extends TierOrbItem {
	public BerserkerorbepicItem() {
		super(OrbTier.EPIC, BlockEffectModMobEffects.WRATH);
	}
}
