/*
 * Common-tier TierOrbItem set up with vanilla levitation via the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class LevOrbcommonItem extends TierOrbItem {
	public LevOrbcommonItem() {
		super(OrbTier.COMMON, MobEffects.LEVITATION);
	}
}
