/*
 * Night vision orb; the amplifier stays at 0, and only the duration follows the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class NightvisionorbcommonItem extends TierOrbItem {
	public NightvisionorbcommonItem() {
		super(OrbTier.COMMON, 0, MobEffects.NIGHT_VISION);
	}
}
