/*
 * Orb granting SHADOW on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class ShadoworbcommonItem extends TierOrbItem {
	public ShadoworbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.SHADOW);
	}
}
