/*
 * A LegacyEffectBlock whose effect is vanilla nausea, called CONFUSION in MobEffects.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class NauseaBlockBlock extends LegacyEffectBlock {
	public NauseaBlockBlock() {
		super(MobEffects.CONFUSION);
	}
}
