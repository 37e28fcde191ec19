/*
 * Orb granting VAMPIRE on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class VampireorbuncommonItem extends TierOrbItem {
	public VampireorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.VAMPIRE);
	}
}
