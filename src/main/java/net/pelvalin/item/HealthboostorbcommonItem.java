/*
 * Common-tier TierOrbItem set up with the mod's SMALLERHEALTHBOOST effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class HealthboostorbcommonItem extends TierOrbItem {
	public HealthboostorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.SMALLERHEALTHBOOST);
	}
}
