/*
 * Rare-tier TierOrbItem set up with the mod's LIGHT effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class LightorbrareItem extends TierOrbItem {
	public LightorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.LIGHT);
	}
}
