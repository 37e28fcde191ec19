/*
 * Orb giving regeneration and resistance together on use, at the common tier's duration and
 * amplifier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class VitalisorbcommonItem extends TierOrbItem {
	public VitalisorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE);
	}
}
