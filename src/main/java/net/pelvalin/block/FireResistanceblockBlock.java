/*
 * Gives living entities that walk on it vanilla fire resistance.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class FireResistanceblockBlock extends LegacyEffectBlock {
	public FireResistanceblockBlock() {
		super(MobEffects.FIRE_RESISTANCE);
	}
}
