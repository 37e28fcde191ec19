/*
 * Uncommon-tier TierOrbItem set up with vanilla levitation via the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class LevOrbUncommonItem extends TierOrbItem {
	public LevOrbUncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.LEVITATION);
	}
}
