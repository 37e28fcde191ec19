/*
 * Defines a beneficial effect that raises movement speed, attack damage and size while lowering
 * armour, and shows falling-lava particles. A start procedure runs when the effect begins. Because
 * the tick check always returns true, a separate procedure also runs on every tick the effect is
 * active.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.BerserkerOnEffectActiveTickProcedure;
import net.pelvalin.procedures.WrathEffectStartedappliedProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class WrathMobEffect extends MobEffect {
	public WrathMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -65536);
		// At amplifier 0 the modifiers are: movement speed ×1.1 on the final value, +2 attack
		// damage, +0.1 scale, and −1 armour. The ADD_VALUE modifiers are added before any
		// multipliers apply.
		this.addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_0"), 0.1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
		this.addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_1"), 2, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_2"), 0.1, AttributeModifier.Operation.ADD_VALUE);
		this.addAttributeModifier(Attributes.ARMOR, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.wrath_3"), -1, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public ParticleOptions createParticleOptions(MobEffectInstance mobEffectInstance) {
		return ParticleTypes.FALLING_LAVA;
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		WrathEffectStartedappliedProcedure.execute(entity);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}

	@Override
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		BerserkerOnEffectActiveTickProcedure.execute(entity);
		// The base result is returned unchanged; a false result here would end the effect early.
		return super.applyEffectTick(entity, amplifier);
	}
}
