/*
 * Night vision orb; the amplifier stays at 0, and only the duration follows the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class NightvisionorbuncommonItem extends TierOrbItem {
	public NightvisionorbuncommonItem() {
		super(OrbTier.UNCOMMON, 0, MobEffects.NIGHT_VISION);
	}
}
