/*
 * Neutral effect with electric-spark particles and a candle-place sound when it is added. It mixes
 * flat penalties with percentage boosts across six attributes and runs a procedure once when it
 * starts.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.SurgeEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SurgeMobEffect extends MobEffect {
	public SurgeMobEffect() {
		super(MobEffectCategory.NEUTRAL, -5825);
		// The sound is looked up from the registry by id when the effect is constructed, so that
		// registry entry must already exist by then.
		withSoundOnAdded(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse("block.candle.place")));
		// The flat entries are attack damage -0.5, safe fall distance -0.25 blocks and interaction
		// range -0.1. The ADD_MULTIPLIED_TOTAL entries scale the final value: movement speed 0.08
		// turns 0.1 into 0.108, and mining efficiency and attack speed each gain 10%. All of these
		// grow with amplifier + 1.
		addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_0"), -0.5, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_1"), -0.25, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.MINING_EFFICIENCY, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_2"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_3"), -0.1, AttributeModifier.Operation.ADD_VALUE);
		addAttributeModifier(Attributes.ATTACK_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_4"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.surge_5"), 0.08, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.ELECTRIC_SPARK;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		SurgeEffectStartedappliedProcedure.execute(entity);
	}
}
