/*
 * Orb giving resistance on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class ResistanceorbuncommonItem extends TierOrbItem {
	public ResistanceorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.DAMAGE_RESISTANCE);
	}
}
