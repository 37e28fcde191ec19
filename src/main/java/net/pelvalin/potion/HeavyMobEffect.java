/*
 * Harmful effect that adds a flat 0.03 per level to the fall damage multiplier. At amplifier 0 a
 * multiplier of 1.0 becomes 1.03, which is 3% more fall damage. A procedure runs once when the
 * effect starts.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.HeavyEffectStartedappliedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HeavyMobEffect extends MobEffect {
	public HeavyMobEffect() {
		super(MobEffectCategory.HARMFUL, -13421773);
		addAttributeModifier(Attributes.FALL_DAMAGE_MULTIPLIER, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.heavy_0"), 0.03, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		HeavyEffectStartedappliedProcedure.execute(entity);
	}
}
