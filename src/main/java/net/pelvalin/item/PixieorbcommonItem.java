/*
 * Common orb whose use grants speed, jump boost, LIGHT, SURGE and MINIATURIZATION at once, each
 * timed and levelled by the tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffects;

public class PixieorbcommonItem extends TierOrbItem {
	public PixieorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.MOVEMENT_SPEED, MobEffects.JUMP, BlockEffectModMobEffects.LIGHT, BlockEffectModMobEffects.SURGE, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
