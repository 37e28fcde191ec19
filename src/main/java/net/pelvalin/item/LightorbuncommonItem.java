/*
 * Uncommon-tier TierOrbItem set up with the mod's LIGHT effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class LightorbuncommonItem extends TierOrbItem {
	public LightorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.LIGHT);
	}
}
