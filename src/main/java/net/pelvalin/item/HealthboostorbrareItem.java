/*
 * Rare-tier TierOrbItem set up with the mod's SMALLERHEALTHBOOST effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class HealthboostorbrareItem extends TierOrbItem {
	public HealthboostorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.SMALLERHEALTHBOOST);
	}
}
