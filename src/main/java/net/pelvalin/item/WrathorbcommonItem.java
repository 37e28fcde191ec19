/*
 * Orb granting WRATH on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class WrathorbcommonItem extends TierOrbItem {
	public WrathorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.WRATH);
	}
}
