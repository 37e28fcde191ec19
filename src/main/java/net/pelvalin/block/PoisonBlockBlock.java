package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

/**
 * Effect block for vanilla poison; behaviour inherited.
 */
public class PoisonBlockBlock extends LegacyEffectBlock {
	public PoisonBlockBlock() {
		super(MobEffects.POISON);
	}
}
