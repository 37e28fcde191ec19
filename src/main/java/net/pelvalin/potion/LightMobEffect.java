/*
 * Harmful-category effect that lowers the fall damage multiplier by a flat 0.1 per level, so 1.0
 * becomes 0.9 at amplifier 0 and 0.8 at amplifier 1. A procedure runs once when the effect starts.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.LightEffectStartedappliedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LightMobEffect extends MobEffect {
	public LightMobEffect() {
		super(MobEffectCategory.HARMFUL, -52);
		addAttributeModifier(Attributes.FALL_DAMAGE_MULTIPLIER, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.light_0"), -0.1, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		LightEffectStartedappliedProcedure.execute(entity);
	}
}
