/*
 * Slow falling orb; the amplifier stays at 0, and only the duration follows the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class SFOrbUncommonItem extends TierOrbItem {
	public SFOrbUncommonItem() {
		super(OrbTier.UNCOMMON, 0, MobEffects.SLOW_FALLING);
	}
}
