/*
 * Orb giving resistance on use, with duration and amplifier from the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ResistanceorbepicItem extends TierOrbItem {
	public ResistanceorbepicItem() {
		super(OrbTier.EPIC, MobEffects.DAMAGE_RESISTANCE);
	}
}
