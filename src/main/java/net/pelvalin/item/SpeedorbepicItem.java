/*
 * Orb giving speed on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SpeedorbepicItem extends TierOrbItem {
	public SpeedorbepicItem() {
		super(OrbTier.EPIC, MobEffects.MOVEMENT_SPEED);
	}
}
