/*
 * Slow falling orb; the amplifier stays at 0, and the duration follows the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SFOrbrareItem extends TierOrbItem {
	public SFOrbrareItem() {
		super(OrbTier.RARE, 0, MobEffects.SLOW_FALLING);
	}
}
