/*
 * Rare-tier TierOrbItem for vanilla fire resistance, passing an extra 0 to its constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class FireresistanceorbrareItem extends TierOrbItem {
	public FireresistanceorbrareItem() {
		super(OrbTier.RARE, 0, MobEffects.FIRE_RESISTANCE);
	}
}
