/*
 * Orb granting SHADOW on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class ShadoworbuncommonItem extends TierOrbItem {
	public ShadoworbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.SHADOW);
	}
}
