/*
 * Neutral effect that combines six flat attribute bonuses with a procedure run every tick, because
 * shouldApplyEffectTickThisTick always returns true. A separate procedure runs once when the
 * effect starts. The per-tick procedure receives the entity's level and its current position.
 */
package net.pelvalin.potion;

import java.util.Set;

import net.pelvalin.procedures.PredatorEffectStartedappliedProcedure;
import net.pelvalin.procedures.PredatorOnEffectActiveTickProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.EffectCure;
import net.neoforged.neoforge.common.EffectCures;

public class PredatorMobEffect extends MobEffect {
	public PredatorMobEffect() {
		super(MobEffectCategory.NEUTRAL, -11648470);
		// Every modifier here uses ADD_VALUE, so each amount is added to the base before any
		// multipliers. For example, attack speed +1.0 lifts a base of 4.0 to 5.0, and movement
		// speed +0.1 on a base of 0.1 doubles it. Each amount grows with amplifier + 1.
		addAttributeModifier(Attributes.ATTACK_KNOCKBACK, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_0"), 0.1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_1"), 0.1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.FOLLOW_RANGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_2"), 0.5, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_3"), 0.1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.KNOCKBACK_RESISTANCE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_4"), 0.05, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.ATTACK_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.predator_5"), 1.0, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public void fillEffectCures(Set<EffectCure> cures, MobEffectInstance effectInstance) {
		// Declares that milk, a totem's protection and honey each remove this effect.
		cures.add(EffectCures.MILK);
		cures.add(EffectCures.PROTECTED_BY_TOTEM);
		cures.add(EffectCures.HONEY);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		PredatorEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		// The coordinates are read fresh on each tick, so the procedure sees where the entity is
		// now.
		PredatorOnEffectActiveTickProcedure.execute(entity.level(), entity.getX(), entity.getY(), entity.getZ(), entity);
		return super.applyEffectTick(entity, amplifier);
	}
}
