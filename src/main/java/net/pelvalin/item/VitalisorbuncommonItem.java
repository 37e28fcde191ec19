/*
 * Orb giving regeneration and resistance together on use, at the uncommon tier's duration and
 * amplifier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class VitalisorbuncommonItem extends TierOrbItem {
	public VitalisorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE);
	}
}
