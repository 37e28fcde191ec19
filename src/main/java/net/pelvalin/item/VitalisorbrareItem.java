/*
 * Orb giving regeneration and resistance together on use, at the rare tier's duration and
 * amplifier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class VitalisorbrareItem extends TierOrbItem {
	public VitalisorbrareItem() {
		super(OrbTier.RARE, MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE);
	}
}
