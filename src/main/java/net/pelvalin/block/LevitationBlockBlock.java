/*
 * A LegacyEffectBlock whose effect is the vanilla levitation mob effect.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class LevitationBlockBlock extends LegacyEffectBlock {
	public LevitationBlockBlock() {
		super(MobEffects.LEVITATION);
	}
}
