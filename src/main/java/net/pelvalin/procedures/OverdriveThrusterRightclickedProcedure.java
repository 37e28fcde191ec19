/*
 * On right-click without sneaking, pushes the entity by an amount scaled by the player variable
 * thrustercharge and spends one dbljumbthruster use. The horizontal push follows the look
 * direction, while the vertical push ignores pitch. On the server the item takes durability damage
 * equal to the truncated charge.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class OverdriveThrusterRightclickedProcedure {
	@SuppressWarnings("removal")
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// Example: charge 10 while looking level along +x adds 1.05 to x velocity and 1.0 to
			// y, whatever the vertical look angle.
			entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x() + entity.getLookAngle().x * entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge * 0.105,
					entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge * 0.1 + entity.getDeltaMovement().y(),
					entity.getDeltaMovement().z() + entity.getLookAngle().z * entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge * 0.105));
			// Damage is the charge cast to int, so a charge of 2.7 costs 2 durability.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak((int) entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge, _level, null,
						_stkprov -> {
						});
			{
				BlockEffectModVariables.PlayerVariables _vars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				_vars.dbljumbthruster = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).dbljumbthruster + -1;
				_vars.markSyncDirty();
			}
			// The 150-tick cooldown is added only when the decrement lands exactly on 0, for
			// example 1 becoming 0.
			if (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).dbljumbthruster == 0) {
				if (entity instanceof Player _player)
					_player.getCooldowns().addCooldown(itemstack.getItem(), 150);
			}
		}
	}
}
