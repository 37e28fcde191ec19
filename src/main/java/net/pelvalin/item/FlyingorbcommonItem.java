/*
 * Common-tier TierOrbItem set up with the mod's FLIGHT effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class FlyingorbcommonItem extends TierOrbItem {
	public FlyingorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.FLIGHT);
	}
}
