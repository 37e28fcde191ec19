/*
 * Epic-tier TierOrbItem set up with the mod's FLIGHT effect through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class FlyingorbepicItem extends TierOrbItem {
	public FlyingorbepicItem() {
		super(OrbTier.EPIC, BlockEffectModMobEffects.FLIGHT);
	}
}
