/*
 * Defines a beneficial mob effect that slightly lowers attack speed, shows crit particles, and
 * passes its start hook to a procedure.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.VampireEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class VampireMobEffect extends MobEffect {
	public VampireMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -3190961);
		// ADD_MULTIPLIED_TOTAL multiplies the final attack speed by (1 + amount), so at amplifier
		// 0 an attack speed of 4.0 becomes 3.8.
		this.addAttributeModifier(Attributes.ATTACK_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.vampire_0"), -0.05, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.CRIT;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		// Runs when the effect starts on an entity; only the entity is passed on, so the procedure
		// cannot see the amplifier.
		VampireEffectStartedappliedProcedure.execute(entity);
	}
}
