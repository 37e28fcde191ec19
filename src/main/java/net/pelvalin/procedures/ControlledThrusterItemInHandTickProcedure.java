/*
 * Runs each tick while the thruster item is held, counting ticks in which dbljumbthruster is 1.
 * Counts are kept in a synchronized weak map keyed by entity, so an entry goes away once its
 * entity is no longer referenced. After more than 60 such ticks, the item gets a 100-tick cooldown
 * and the variable becomes 2. Any tick with another value clears the count.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ControlledThrusterItemInHandTickProcedure {
	private static final Map<Entity, Double> THRUSTER_TICKS = Collections.synchronizedMap(new WeakHashMap<>());

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The ticks spent in state 1 are counted per entity across calls.
		double activeTicks = THRUSTER_TICKS.getOrDefault(entity, 0.0);
		if (1 == (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster) {
			activeTicks = activeTicks + 1;
			THRUSTER_TICKS.put(entity, activeTicks);
			if (activeTicks > 60) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 100);
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.dbljumbthruster = 2;
					_vars.markSyncDirty();
				}
			}
		} else {
			THRUSTER_TICKS.remove(entity);
		}
		// getCooldownPercent yields 0 to 1, and non-players give 0, so the first test holds on
		// every call; the value 0 is therefore always turned into 2.
		if (0 <= (entity instanceof Player _plr ? _plr.getCooldowns().getCooldownPercent(itemstack.getItem(), 0) * 100 : 0) && 0 == (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster) {
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				_vars.dbljumbthruster = 2;
				_vars.markSyncDirty();
			}
		}
	}
}
