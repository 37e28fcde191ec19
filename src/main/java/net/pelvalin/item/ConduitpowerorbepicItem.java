/*
 * Epic-tier TierOrbItem set up with vanilla conduit power through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ConduitpowerorbepicItem extends TierOrbItem {
	public ConduitpowerorbepicItem() {
		super(OrbTier.EPIC, MobEffects.CONDUIT_POWER);
	}
}
