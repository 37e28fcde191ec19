/*
 * When HEAVY is applied, raises the entity's gravity base value according to the effect's
 * amplifier. For a server player, it also grants every remaining criterion of the
 * block_effect:heavyweight advancement.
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

public class HeavyEffectStartedappliedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Gravity becomes 0.08 + 0.02·√amplifier: amplifier 0 keeps 0.08 and amplifier 4 gives
		// 0.12. Without HEAVY the root term is 0.
		if (entity instanceof LivingEntity _livEnt1 && _livEnt1.getAttributes().hasAttribute(Attributes.GRAVITY))
			_livEnt1.getAttribute(Attributes.GRAVITY).setBaseValue(0.08 + 0.02 * Math.sqrt(entity instanceof LivingEntity _livEnt2 && _livEnt2.hasEffect(BlockEffectModMobEffects.HEAVY)
					? _livEnt2.getEffect(BlockEffectModMobEffects.HEAVY).getAmplifier()
					: 0));
		if (entity instanceof ServerPlayer _serverPlayer) {
			AdvancementHolder _adv = _serverPlayer.server.getAdvancements().get(ResourceLocation.parse("block_effect:heavyweight"));
			if (_adv != null) {
				AdvancementProgress _ap = _serverPlayer.getAdvancements().getOrStartProgress(_adv);
				// Awarding each remaining criterion completes the advancement at once; an unknown
				// advancement id is skipped.
				if (!_ap.isDone()) {
					for (String e : _ap.getRemainingCriteria())
						_serverPlayer.getAdvancements().award(_adv, e);
				}
			}
		}
	}
}
