/*
 * Runs each tick of the FREEZE effect and switches between frozen and free spells using two
 * per-player counters. freeze_delay counts down to the next roll, and freeze_timer counts the
 * frozen ticks within that delay. While frozen, a movement-speed modifier cancels the base speed.
 * When the delay runs out, both counters are rolled again from the effect's amplifier.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FreezeOnEffectActiveTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A delay at or below 0 starts a new cycle, and nothing else happens on that tick.
		if (0.0 >= (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).freeze_delay) {
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				// Lower bound is 1 + amplifier seconds and the upper bound is 10. Result is in
				// ticks, e.g. 10 → 200.
				_vars.freeze_timer = Mth.nextInt(RandomSource.create(), 1 + (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(BlockEffectModMobEffects.FREEZE) ? _livEnt.getEffect(BlockEffectModMobEffects.FREEZE).getAmplifier() : 0), 10) * 20;
				_vars.markSyncDirty();
			}
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				// The delay is drawn between the frozen time and that time plus round(20 - 0.5 ×
				// amplifier) seconds. Amplifier 0 adds up to 400 ticks and amplifier 2 up to 380,
				// so the delay is never shorter than the freeze.
				_vars.freeze_delay = Mth.nextInt(RandomSource.create(), (int) entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).freeze_timer,
						(int) (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).freeze_timer + Math
								.round(20 - 0.5 * (entity instanceof LivingEntity _livEnt && _livEnt.hasEffect(BlockEffectModMobEffects.FREEZE) ? _livEnt.getEffect(BlockEffectModMobEffects.FREEZE).getAmplifier() : 0)) * 20));
				_vars.markSyncDirty();
			}
		} else {
			if (0.0 < (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).freeze_timer) {
				if (entity instanceof LivingEntity _entity) {
					// ADD_MULTIPLIED_BASE with -1 takes away the whole base movement speed.
					AttributeModifier modifier = new AttributeModifier(ResourceLocation.parse("block_effect:freeze"), -1, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
					// Checked by id so the modifier is added once and not again on each frozen
					// tick.
					if (!_entity.getAttribute(Attributes.MOVEMENT_SPEED).hasModifier(modifier.id()))
						_entity.getAttribute(Attributes.MOVEMENT_SPEED).addTransientModifier(modifier);
				}
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.freeze_timer = (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).freeze_timer - 1;
					_vars.markSyncDirty();
				}
			} else if (0.0 == (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).freeze_timer) {
				if (entity instanceof LivingEntity _entity)
					_entity.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(ResourceLocation.parse("block_effect:freeze"));
			}
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				// The delay drops by one on every tick outside a roll, frozen or not.
				_vars.freeze_delay = (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).freeze_delay - 1;
				_vars.markSyncDirty();
			}
		}
	}
}
