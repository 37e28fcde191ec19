package net.pelvalin.potion;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The modifier id keys it on the gravity attribute, so it must differ from every other gravity
 * modifier's id.
 */
public class SinkMobEffect extends MobEffect {
	public SinkMobEffect() {
		super(MobEffectCategory.HARMFUL, -13997205);
		// Pulls the entity down: +0.02 gravity per level on top of the 0.08 default, so level 2
		// gives 0.12. The modifier leaves with the effect.
		addAttributeModifier(Attributes.GRAVITY, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.sink_0"), 0.02, AttributeModifier.Operation.ADD_VALUE);
	}
}
