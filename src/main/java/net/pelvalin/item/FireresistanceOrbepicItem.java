/*
 * Epic-tier TierOrbItem for vanilla fire resistance, passing an extra 0 to its constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class FireresistanceOrbepicItem extends TierOrbItem {
	public FireresistanceOrbepicItem() {
		super(OrbTier.EPIC, 0, MobEffects.FIRE_RESISTANCE);
	}
}
