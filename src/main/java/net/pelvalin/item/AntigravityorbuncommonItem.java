/*
 * Uncommon-tier antigravity orb: hands OrbTier.UNCOMMON and ANTIGRAVITY to TierOrbItem.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class AntigravityorbuncommonItem extends TierOrbItem {
	public AntigravityorbuncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.ANTIGRAVITY);
	}
}
