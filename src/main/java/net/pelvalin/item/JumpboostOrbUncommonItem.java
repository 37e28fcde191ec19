/*
 * Uncommon-tier TierOrbItem set up with vanilla jump boost through the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class JumpboostOrbUncommonItem extends TierOrbItem {
	public JumpboostOrbUncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.JUMP);
	}
}
