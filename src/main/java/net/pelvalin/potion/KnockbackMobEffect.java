/*
 * Beneficial effect that adds a flat 0.5 attack knockback per level, so amplifier 1 gives +1.0. A
 * procedure runs once when the effect starts, and there is no per-tick behaviour.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.KnockbackEffectStartedappliedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class KnockbackMobEffect extends MobEffect {
	public KnockbackMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -1);
		addAttributeModifier(Attributes.ATTACK_KNOCKBACK, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.knockback_0"), 0.5, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		KnockbackEffectStartedappliedProcedure.execute(entity);
	}
}
