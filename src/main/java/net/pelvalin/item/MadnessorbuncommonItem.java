/*
 * Uncommon orb: one use grants poison, EXPANSION, strength, darkness and speed together, with
 * duration and amplifier taken from the uncommon tier.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.world.effect.MobEffects;

public class MadnessorbuncommonItem extends TierOrbItem {
	public MadnessorbuncommonItem() {
		super(OrbTier.UNCOMMON, MobEffects.POISON, BlockEffectModMobEffects.EXPANSION, MobEffects.DAMAGE_BOOST, MobEffects.DARKNESS, MobEffects.MOVEMENT_SPEED);
	}
}
