// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import java.util.LinkedHashMap;
import java.util.Map;

/** An effect type: its category, colour, the attribute modifiers it applies while active (scaled by level) and its hooks. */
public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public int getColor() {
		return color;
	}

	public boolean isBeneficial() {
		return category == MobEffectCategory.BENEFICIAL;
	}

	private net.minecraft.sounds.SoundEvent soundOnAdded;

	/** Played when the effect is added; the host has no sound, it keeps the event. */
	public MobEffect withSoundOnAdded(net.minecraft.sounds.SoundEvent sound) {
		this.soundOnAdded = sound;
		return this;
	}

	/**
	 * Always the plain entity-effect type here; Minecraft tints it with the effect's colour,
	 * fainter when ambient.
	 */
	public net.minecraft.core.particles.ParticleOptions createParticleOptions(MobEffectInstance instance) {
		return net.minecraft.core.particles.ParticleTypes.ENTITY_EFFECT;
	}

	public boolean isInstantenous() {
		return false;
	}

	public String getDescriptionId() {
		ResourceLocation key = BuiltInRegistries.MOB_EFFECT.getKey(this);
		return key == null ? "effect.unregistered" : key.toLanguageKey("effect");
	}

	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
		attributeModifiers.put(attribute, new AttributeModifier(id, amount, operation));
		return this;
	}

	/** Adds this effect's modifiers, each amount times (amplifier + 1). */
	public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
		attributeModifiers.forEach((attribute, m) -> {
			AttributeInstance instance = attributes.getInstance(attribute);
			if (instance != null) {
				instance.removeModifier(m.id());
				instance.addPermanentModifier(new AttributeModifier(m.id(), m.amount() * (amplifier + 1), m.operation()));
			}
		});
	}

	public void removeAttributeModifiers(AttributeMap attributes) {
		attributeModifiers.forEach((attribute, m) -> {
			AttributeInstance instance = attributes.getInstance(attribute);
			if (instance != null)
				instance.removeModifier(m.id());
		});
	}

	/** Runs each tick that shouldApplyEffectTickThisTick allows; false removes the effect. */
	public boolean applyEffectTick(LivingEntity entity, int amplifier) {
		return true;
	}

	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return false;
	}

	public void onEffectStarted(LivingEntity entity, int amplifier) {
	}

	public void onEffectAdded(LivingEntity entity, int amplifier) {
	}

	/** What cures this effect: milk and the totem by default. */
	public void fillEffectCures(java.util.Set<net.neoforged.neoforge.common.EffectCure> cures, net.minecraft.world.effect.MobEffectInstance instance) {
		cures.add(net.neoforged.neoforge.common.EffectCures.MILK);
		cures.add(net.neoforged.neoforge.common.EffectCures.PROTECTED_BY_TOTEM);
	}
}
