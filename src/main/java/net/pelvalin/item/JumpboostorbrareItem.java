/*
 * Rare-tier TierOrbItem set up with vanilla jump boost via the two-argument constructor.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.minecraft.world.effect.MobEffects;

public class JumpboostorbrareItem extends TierOrbItem {
	public JumpboostorbrareItem() {
		super(OrbTier.RARE, MobEffects.JUMP);
	}
}
