/*
 * A LegacyEffectBlock whose effect is vanilla resistance, called DAMAGE_RESISTANCE in MobEffects.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class ResistanceblockBlock extends LegacyEffectBlock {
	public ResistanceblockBlock() {
		super(MobEffects.DAMAGE_RESISTANCE);
	}
}
