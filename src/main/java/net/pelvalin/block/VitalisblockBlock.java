package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

/**
 * Vitalis is regeneration and resistance together, as on the vitalis orb.
 */
public class VitalisblockBlock extends LegacyEffectBlock {
	public VitalisblockBlock() {
		// Unlike the single-effect blocks, this one passes two effects to the base.
		super(MobEffects.REGENERATION, MobEffects.DAMAGE_RESISTANCE);
	}
}
