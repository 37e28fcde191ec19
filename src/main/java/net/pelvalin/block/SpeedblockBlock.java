/*
 * A LegacyEffectBlock set to vanilla speed, the MOVEMENT_SPEED effect.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class SpeedblockBlock extends LegacyEffectBlock {
	public SpeedblockBlock() {
		super(MobEffects.MOVEMENT_SPEED);
	}
}
