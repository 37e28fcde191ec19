/*
 * Uncommon-tier TierOrbItem set up with the mod's SMALLERHEALTHBOOST effect through the
 * two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class HealthboostorbuncommonItem extends TierOrbItem {
	public HealthboostorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.SMALLERHEALTHBOOST);
	}
}
