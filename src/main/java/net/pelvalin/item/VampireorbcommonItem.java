/*
 * Orb granting VAMPIRE on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class VampireorbcommonItem extends TierOrbItem {
	public VampireorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.VAMPIRE);
	}
}
