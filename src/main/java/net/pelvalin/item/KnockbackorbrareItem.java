/*
 * Rare-tier TierOrbItem set up with the mod's KNOCKBACK effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class KnockbackorbrareItem extends TierOrbItem {
	public KnockbackorbrareItem() {
		super(OrbTier.RARE, BlockEffectModMobEffects.KNOCKBACK);
	}
}
