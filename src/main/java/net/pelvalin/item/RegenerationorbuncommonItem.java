/*
 * Orb giving regeneration on use, with duration and amplifier from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class RegenerationorbuncommonItem extends TierOrbItem {
	public RegenerationorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.REGENERATION);
	}
}
