/*
 * Epic orb with the same five effects; MDorbepicItemInInventoryTickProcedure runs on every
 * inventory tick, and a sneaking use switches that passive on instead of granting the effects.
 */
package net.pelvalin.item;

import net.pelvalin.content.OrbTier;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.procedures.MDorbepicItemInInventoryTickProcedure;
import net.minecraft.world.effect.MobEffects;

public class MadnessorbepicItem extends TierOrbItem {
	public MadnessorbepicItem() {
		super(OrbTier.EPIC, MDorbepicItemInInventoryTickProcedure::execute, MobEffects.POISON, BlockEffectModMobEffects.EXPANSION, MobEffects.DAMAGE_BOOST, MobEffects.DARKNESS, MobEffects.MOVEMENT_SPEED);
	}
}
