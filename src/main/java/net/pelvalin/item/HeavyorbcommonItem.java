/*
 * Common-tier TierOrbItem set up with the mod's HEAVY effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class HeavyorbcommonItem extends TierOrbItem {
	public HeavyorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.HEAVY);
	}
}
