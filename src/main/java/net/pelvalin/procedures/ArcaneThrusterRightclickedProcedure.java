/*
 * On a right-click without sneaking, pushes the entity along its look direction and upward in
 * proportion to thrustercharge, and damages the item by that charge. It then decrements
 * dbljumbthruster and starts a 100-tick item cooldown on the use that brings it to 0.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class ArcaneThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// Each component adds charge × 0.09. The upward push ignores look pitch: charge 5 adds
			// 0.45 to vertical speed and look.x × 0.45 horizontally.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + (entity.getLookAngle().x * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.09),
					(entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.09 + entity.getDeltaMovement().y(),
					entity.getDeltaMovement().z() + (entity.getLookAngle().z * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge * 0.09)));
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak((int) (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).thrustercharge, _level, null, _stkprov -> {
				});
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				_vars.dbljumbthruster = (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			// The equality test fires only on the use that lands exactly on 0; for example, a
			// value of 2 reaches 0 on the second use.
			if ((entity.getData(BlockEffectModVariables.PLAYER_VARIABLES)).dbljumbthruster == 0) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 100);
			}
		}
	}
}
