/*
 * Beneficial effect that raises max health by a flat 1 per level, which is half a heart. At
 * amplifier 0 a max health of 20 becomes 21. A procedure runs once when the effect starts.
 */
package net.pelvalin.potion;

import net.pelvalin.procedures.SmallerhealthboostEffectStartedappliedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class SmallerhealthboostMobEffect extends MobEffect {
	public SmallerhealthboostMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -2931130);
		addAttributeModifier(Attributes.MAX_HEALTH, ResourceLocation.fromNamespaceAndPath("block_effect", "effect.smallerhealthboost_0"), 1, AttributeModifier.Operation.ADD_VALUE);
	}

	@Override
	public void onEffectStarted(LivingEntity entity, int amplifier) {
		SmallerhealthboostEffectStartedappliedProcedure.execute(entity);
	}
}
