/*
 * Orb giving resistance on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ResistanceorbcommonItem extends TierOrbItem {
	public ResistanceorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.DAMAGE_RESISTANCE);
	}
}
