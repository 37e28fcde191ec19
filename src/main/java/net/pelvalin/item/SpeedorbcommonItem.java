/*
 * Orb giving speed on use, with duration and amplifier from its tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SpeedorbcommonItem extends TierOrbItem {
	public SpeedorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.MOVEMENT_SPEED);
	}
}
