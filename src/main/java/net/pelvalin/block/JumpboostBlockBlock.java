/*
 * Gives living entities that walk on it vanilla jump boost.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class JumpboostBlockBlock extends LegacyEffectBlock {
	public JumpboostBlockBlock() {
		super(MobEffects.JUMP);
	}
}
