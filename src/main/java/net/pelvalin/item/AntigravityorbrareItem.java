/*
 * Rare-tier antigravity orb: hands OrbTier.RARE and ANTIGRAVITY to TierOrbItem.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class AntigravityorbrareItem extends TierOrbItem {
	public AntigravityorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.ANTIGRAVITY);
	}
}
