/*
 * Effect block that passes vanilla Conduit Power to LegacyEffectBlock.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class ConduitPowerblockBlock extends LegacyEffectBlock {
	public ConduitPowerblockBlock() {
		super(MobEffects.CONDUIT_POWER);
	}
}
