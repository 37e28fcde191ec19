/*
 * Orb giving saturation on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SaturationorbrareItem extends TierOrbItem {
	public SaturationorbrareItem() {
		super(OrbTier.RARE, MobEffects.SATURATION);
	}
}
