/*
 * Orb giving regeneration on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class RegenerationorbrareItem extends TierOrbItem {
	public RegenerationorbrareItem() {
		super(OrbTier.RARE, MobEffects.REGENERATION);
	}
}
