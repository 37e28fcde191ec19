/*
 * Common orb: one use grants poison, EXPANSION, strength, darkness and speed together, each at the
 * common tier's table duration and amplifier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffects;

public class MadnessorbcommonItem extends TierOrbItem {
	public MadnessorbcommonItem() {
		super(OrbTier.COMMON, MobEffects.POISON, BlockEffectModMobEffects.EXPANSION, MobEffects.DAMAGE_BOOST, MobEffects.DARKNESS, MobEffects.MOVEMENT_SPEED);
	}
}
