/*
 * Orb granting WRATH on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class WrathorbuncommonItem extends TierOrbItem {
	public WrathorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.WRATH);
	}
}
