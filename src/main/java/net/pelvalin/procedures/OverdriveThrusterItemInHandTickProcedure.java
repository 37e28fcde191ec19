/*
 * Counts how many consecutive held-item ticks an entity's dbljumbthruster variable stays at 1.
 * After more than 100, it puts the item on an 80-tick cooldown and sets the variable to 3. The
 * per-entity count lives in a static map and is dropped whenever the variable is not 1. A second
 * check raises a variable of 0 back to 3.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class OverdriveThrusterItemInHandTickProcedure {
	/**
	 * Weak keys let an entity's count vanish once the entity is otherwise unreachable; the
	 * synchronized wrapper serialises each single map call.
	 */
	private static final Map<Entity, Double> THRUSTER_TICKS = Collections.synchronizedMap(new WeakHashMap<>());

	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// The ticks spent in state 1 are counted per entity across calls.
		double activeTicks = THRUSTER_TICKS.getOrDefault(entity, 0.0);
		if (1.0 == entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).dbljumbthruster) {
			activeTicks = activeTicks + 1;
			THRUSTER_TICKS.put(entity, activeTicks);
			// The 101st consecutive call in state 1 triggers this; setting the variable to 3 makes
			// the next call remove the map entry.
			if (activeTicks > 100) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 80);
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.dbljumbthruster = 3;
					_vars.markSyncDirty();
				}
			}
		} else {
			THRUSTER_TICKS.remove(entity);
		}
		// The cooldown fraction, scaled to percent, is compared with zero; when that passes and
		// the right-click procedure has brought dbljumbthruster to 0, it is reset to 3.
		if (0 <= ((entity instanceof Player _plr ? _plr.getCooldowns().getCooldownPercent(itemstack.getItem(), 0f) : 0) * 100)) {
			if (0 == entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).dbljumbthruster) {
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.dbljumbthruster = 3;
					_vars.markSyncDirty();
				}
			}
		}
	}
}
