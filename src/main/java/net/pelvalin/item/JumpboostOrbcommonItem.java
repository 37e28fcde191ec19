/*
 * Common-tier TierOrbItem set up with vanilla jump boost via the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class JumpboostOrbcommonItem extends TierOrbItem {
	public JumpboostOrbcommonItem() {
		super(OrbTier.COMMON, MobEffects.JUMP);
	}
}
