/*
 * Rare orb granting MINIATURIZATION on use, timed and levelled by its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class MnOrbrareItem extends TierOrbItem {
	public MnOrbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
