/*
 * Rare-tier TierOrbItem set up with vanilla conduit power through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ConduitpowerorbrareItem extends TierOrbItem {
	public ConduitpowerorbrareItem() {
		super(OrbTier.RARE, MobEffects.CONDUIT_POWER);
	}
}
