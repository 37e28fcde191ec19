/*
 * Orb giving speed on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SpeedorbrareItem extends TierOrbItem {
	public SpeedorbrareItem() {
		super(OrbTier.RARE, MobEffects.MOVEMENT_SPEED);
	}
}
