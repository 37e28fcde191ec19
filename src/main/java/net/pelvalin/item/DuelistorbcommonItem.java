/*
 * Common-tier TierOrbItem set up with the mod's DUELIST effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class DuelistorbcommonItem extends TierOrbItem {
	public DuelistorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.DUELIST);
	}
}
