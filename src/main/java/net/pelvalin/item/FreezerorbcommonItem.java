/*
 * Common-tier TierOrbItem set up with the mod's FREEZER effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class FreezerorbcommonItem extends TierOrbItem {
	public FreezerorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.FREEZER);
	}
}
