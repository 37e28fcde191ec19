/*
 * A LegacyEffectBlock whose effect is the vanilla regeneration mob effect.
 */
package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class RegenerationblockBlock extends LegacyEffectBlock {
	public RegenerationblockBlock() {
		super(MobEffects.REGENERATION);
	}
}
