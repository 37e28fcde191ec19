/*
 * Night vision orb; the amplifier stays at 0, and only the duration follows the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class NightvisionorbepicItem extends TierOrbItem {
	public NightvisionorbepicItem() {
		super(OrbTier.EPIC, 0, MobEffects.NIGHT_VISION);
	}
}
