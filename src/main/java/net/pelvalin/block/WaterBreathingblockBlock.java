package net.pelvalin.block;

import net.minecraft.world.effect.MobEffects;

public class WaterBreathingblockBlock extends LegacyEffectBlock {
	public WaterBreathingblockBlock() {
		// Water breathing from vanilla MobEffects is the single effect passed on.
		super(MobEffects.WATER_BREATHING);
	}
}
