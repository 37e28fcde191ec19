/*
 * Common-tier TierOrbItem set up with the mod's LIGHT effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class LightorbcommonItem extends TierOrbItem {
	public LightorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.LIGHT);
	}
}
