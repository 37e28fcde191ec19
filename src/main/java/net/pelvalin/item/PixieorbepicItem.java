/*
 * Epic orb whose use grants speed, jump boost, LIGHT, SURGE and MINIATURIZATION at once; it has no
 * passive, unlike other epic orbs.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffects;

public class PixieorbepicItem extends TierOrbItem {
	public PixieorbepicItem() {
		super(OrbTier.EPIC, MobEffects.MOVEMENT_SPEED, MobEffects.JUMP, BlockEffectModMobEffects.LIGHT, BlockEffectModMobEffects.SURGE, BlockEffectModMobEffects.MINIATURIZATION);
	}
}
