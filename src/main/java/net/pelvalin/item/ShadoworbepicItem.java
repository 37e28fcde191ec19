/*
 * Orb granting SHADOW on use, with duration and amplifier from the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class ShadoworbepicItem extends TierOrbItem {
	public ShadoworbepicItem() {
		super(OrbTier.EPIC, BlockEffectModMobEffects.SHADOW);
	}
}
