/*
 * Uncommon-tier TierOrbItem set up with vanilla conduit power through the two-argument
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ConduitpowerorbuncommonItem extends TierOrbItem {
	public ConduitpowerorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.CONDUIT_POWER);
	}
}
