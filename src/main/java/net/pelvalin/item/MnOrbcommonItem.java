/*
 * Common orb granting MINIATURIZATION on use, timed and levelled by its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class MnOrbcommonItem extends TierOrbItem {
	public MnOrbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
