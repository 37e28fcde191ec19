/*
 * Night vision orb; the amplifier stays at 0, and only the duration follows the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class NightvisionorbrareItem extends TierOrbItem {
	public NightvisionorbrareItem() {
		super(OrbTier.RARE, 0, MobEffects.NIGHT_VISION);
	}
}
