/*
 * Common-tier TierOrbItem set up with vanilla conduit power through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ConduitpowerorbcommonItem extends TierOrbItem {
	public ConduitpowerorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.CONDUIT_POWER);
	}
}
