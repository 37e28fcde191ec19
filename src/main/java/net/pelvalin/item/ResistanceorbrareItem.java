/*
 * Orb giving resistance on use, with duration and amplifier from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ResistanceorbrareItem extends TierOrbItem {
	public ResistanceorbrareItem() {
		super(OrbTier.RARE, MobEffects.DAMAGE_RESISTANCE);
	}
}
