/*
 * Right-click thruster use. Unless the entity is sneaking, it adds an impulse scaled by
 * thrustercharge, damages the item on the server, and spends one dbljumbthruster use, giving a
 * 200-tick cooldown at zero.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ControlledThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// The x and z push follows the look direction times the charge times 0.075, and y adds
			// the charge times 0.08 at any pitch. Example: charge 10 looking level along +x adds
			// 0.75 to x and 0.8 to y.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + entity.getLookAngle().x * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.075, (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.08 + entity.getDeltaMovement().y(),
					entity.getDeltaMovement().z() + entity.getLookAngle().z * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.075));
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak((int) (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge, _level, null, _stkprov -> {
				});
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				_vars.dbljumbthruster = (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			// Only the use that brings the count to exactly 0 starts the cooldown; the held-item
			// tick procedure then turns 0 into 2.
			if (0 == (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 200);
			}
		}
	}
}
