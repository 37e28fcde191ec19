/*
 * Uncommon-tier TierOrbItem set up with the mod's EXPANSION effect through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;

public class ExOrbUncommonItem extends TierOrbItem {
	public ExOrbUncommonItem() {
		super(OrbTier.UNCOMMON, BlockEffectModMobEffects.EXPANSION);
	}
}
