/*
 * Rare-tier TierOrbItem set up with vanilla levitation via the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class LevorbrareItem extends TierOrbItem {
	public LevorbrareItem() {
		super(OrbTier.RARE, MobEffects.LEVITATION);
	}
}
