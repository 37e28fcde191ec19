/*
 * Slow falling orb; the amplifier stays at 0, and the duration follows the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SFOrbcommonItem extends TierOrbItem {
	public SFOrbcommonItem() {
		super(OrbTier.COMMON, 0, MobEffects.SLOW_FALLING);
	}
}
