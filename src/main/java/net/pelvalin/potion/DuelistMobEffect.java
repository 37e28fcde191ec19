/*
 * Neutral effect that trades defence for offence through six attribute modifiers, each with its
 * own id, and runs a procedure once when it starts. It has no per-tick behaviour.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.DuelistEffectStartedappliedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class DuelistMobEffect extends MobEffect {
	public DuelistMobEffect() {
		super(MobEffectCategory.NEUTRAL, -8437953);
		// When applied, each amount is multiplied by amplifier + 1. ADD_VALUE entries add a flat
		// amount: armour -1 and movement efficiency +0.1. ADD_MULTIPLIED_TOTAL entries scale the
		// final value by 1 + amount. For example, attack damage +0.2 turns 5.0 into 6.0, and
		// knockback resistance -0.1 turns 0.5 into 0.45. The ids must stay distinct, or the
		// modifiers would replace one another.
		addAttributeModifier(Attributes.ARMOR, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_0"), -1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_1"), -0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.ATTACK_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_2"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.MOVEMENT_EFFICIENCY, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_3"), 0.1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_4"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.duelist_5"), 0.2, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		DuelistEffectStartedappliedProcedure.execute(entity);
	}
}
