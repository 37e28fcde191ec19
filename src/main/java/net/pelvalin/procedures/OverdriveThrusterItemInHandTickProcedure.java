package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class OverdriveThrusterItemInHandTickProcedure {
	public static void execute(Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// countdt is a local that restarts at 0 on every call. It only ever reaches 1, so the
		// branch above 100 is never taken.
		double countdt = 0;
		if (1.0 == ((BlockEffectModVariables.PlayerVariables) entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster || 1.0 == ((BlockEffectModVariables.PlayerVariables) entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster) {
			countdt = countdt + 1;
			if (countdt > 100) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 80);
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.dbljumbthruster = 3;
					_vars.markSyncDirty();
				}
			}
		}
		// The cooldown percent is never negative, so this check always passes. A charge counter at
		// 0 is refilled to 3 on every tick.
		if (0 <= ((entity instanceof Player _plr ? _plr.getCooldowns().getCooldownPercent(itemstack.getItem(), 0f) : 0) * 100)) {
			if (0 == ((BlockEffectModVariables.PlayerVariables) entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster) {
				{
					BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
					_vars.dbljumbthruster = 3;
					_vars.markSyncDirty();
				}
			}
		}
	}
}
