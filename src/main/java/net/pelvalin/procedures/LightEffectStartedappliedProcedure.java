/*
 * When the effect starts, sets the entity's base gravity from the LIGHT amplifier and grants every
 * remaining criterion of the lightweight advancement to a server player.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class LightEffectStartedappliedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Gravity is 0.08 * e^(-0.25 * amplifier), written to the base value. Amplifier 0, or no
		// LIGHT at all, gives 0.08, and amplifier 2 gives about 0.0485. Entities without a gravity
		// attribute are skipped.
		if (entity instanceof LivingEntity _entItem && _entItem.getAttributes().hasAttribute(Attributes.GRAVITY))
			_entItem.getAttribute(Attributes.GRAVITY).setBaseValue(0.08 * Math.pow(Math.E, (-0.25) * ((entity instanceof LivingEntity _livEnt
					&& _livEnt.hasEffect(BlockEffectModMobEffects.LIGHT) ? _livEnt.getEffect(BlockEffectModMobEffects.LIGHT).getAmplifier() : 0))));
		if (entity instanceof ServerPlayer _player) {
			AdvancementHolder _adv = _player.server.getAdvancements().get(ResourceLocation.parse("block_effect:lightweight"));
			if (_adv != null) {
				AdvancementProgress ap = _player.getAdvancements().getOrStartProgress(_adv);
				if (!ap.isDone()) {
					for (String criteria : ap.getRemainingCriteria())
						_player.getAdvancements().award(_adv, criteria);
				}
			}
		}
	}
}
