/*
 * A LegacyEffectBlock whose only effect is vanilla slow falling.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class SlowfallingblockBlock extends LegacyEffectBlock {
	public SlowfallingblockBlock() {
		super(MobEffects.SLOW_FALLING);
	}
}
