/*
 * Uncommon-tier TierOrbItem for vanilla fire resistance, also passing an extra 0 to its
 * constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class FireresistanceorbuncommonItem extends TierOrbItem {
	public FireresistanceorbuncommonItem() {
		super(OrbTier.UNCOMMON, 0, MobEffects.FIRE_RESISTANCE);
	}
}
