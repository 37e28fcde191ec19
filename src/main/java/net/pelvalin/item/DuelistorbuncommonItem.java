/*
 * Uncommon-tier TierOrbItem set up with the mod's DUELIST effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class DuelistorbuncommonItem extends TierOrbItem {
	public DuelistorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.DUELIST);
	}
}
