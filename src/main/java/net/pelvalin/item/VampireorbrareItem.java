/*
 * Orb granting VAMPIRE on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class VampireorbrareItem extends TierOrbItem {
	public VampireorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.VAMPIRE);
	}
}
