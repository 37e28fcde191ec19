/*
 * Common-tier TierOrbItem set up with the mod's KNOCKBACK effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class KnockbackorbcommonItem extends TierOrbItem {
	public KnockbackorbcommonItem() {
		super(OrbTier.COMMON, BlockEffectModMobEffects.KNOCKBACK);
	}
}
