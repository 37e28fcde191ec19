/*
 * Slow falling orb; the amplifier stays at 0, and the duration follows the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SFOrbepicItem extends TierOrbItem {
	public SFOrbepicItem() {
		super(OrbTier.EPIC, 0, MobEffects.SLOW_FALLING);
	}
}
