/*
 * Uncommon orb granting MINIATURIZATION on use, timed and levelled by its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class MnOrbUncommonItem extends TierOrbItem {
	public MnOrbUncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
