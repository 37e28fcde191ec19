/*
 * Orb giving speed on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SpeedorbuncommonItem extends TierOrbItem {
	public SpeedorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.MOVEMENT_SPEED);
	}
}
