/*
 * Orb granting WRATH on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class WrathorbrareItem extends TierOrbItem {
	public WrathorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.WRATH);
	}
}
