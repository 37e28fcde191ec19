/*
 * Orb giving saturation on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SaturationorbcommonItem extends TierOrbItem {
	public SaturationorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.SATURATION);
	}
}
