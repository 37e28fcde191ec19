/*
 * Rare orb: one use grants poison, EXPANSION, strength, darkness and speed together, with duration
 * and amplifier taken from the rare tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffects;

public class MadnessorbrareItem extends TierOrbItem {
	public MadnessorbrareItem() {
		super(OrbTier.RARE, MobEffects.POISON, BlockEffectModMobEffects.EXPANSION, MobEffects.DAMAGE_BOOST, MobEffects.DARKNESS, MobEffects.MOVEMENT_SPEED);
	}
}
