/*
 * Orb giving regeneration on use, with duration and amplifier from the common tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class RegenerationorbcommonItem extends TierOrbItem {
	public RegenerationorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.REGENERATION);
	}
}
