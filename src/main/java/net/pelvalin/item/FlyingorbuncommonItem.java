/*
 * Uncommon-tier TierOrbItem set up with the mod's FLIGHT effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class FlyingorbuncommonItem extends TierOrbItem {
	public FlyingorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.FLIGHT);
	}
}
