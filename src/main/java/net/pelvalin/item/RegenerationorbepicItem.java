/*
 * Orb giving regeneration on use, with duration and amplifier from the epic tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class RegenerationorbepicItem extends TierOrbItem {
	public RegenerationorbepicItem() {
		super(OrbTier.EPIC, MobEffects.REGENERATION);
	}
}
