/*
 * A LegacyEffectBlock set to vanilla slowness, the MOVEMENT_SLOWDOWN effect.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class SlownessBlockBlock extends LegacyEffectBlock {
	public SlownessBlockBlock() {
		super(MobEffects.MOVEMENT_SLOWDOWN);
	}
}
