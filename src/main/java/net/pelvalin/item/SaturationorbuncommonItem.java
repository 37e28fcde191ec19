/*
 * Orb giving saturation on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SaturationorbuncommonItem extends TierOrbItem {
	public SaturationorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.SATURATION);
	}
}
