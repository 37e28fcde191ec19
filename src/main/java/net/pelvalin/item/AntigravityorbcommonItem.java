/*
 * Common-tier antigravity orb: passes OrbTier.COMMON and the ANTIGRAVITY effect to TierOrbItem.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class AntigravityorbcommonItem extends TierOrbItem {
	public AntigravityorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.ANTIGRAVITY);
	}
}
