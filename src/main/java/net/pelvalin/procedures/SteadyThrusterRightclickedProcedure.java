/*
 * Gives the entity a one-shot velocity boost when it is not sneaking, sized by the thrustercharge
 * value in its player variables attachment. The same charge is then taken from the item as damage,
 * and a player gets a 100-tick cooldown on the item.
 */
package net.pelvalin.procedures;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SteadyThrusterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		if (!entity.isShiftKeyDown()) {
			// The horizontal push follows the look direction at 0.075 per charge, but the lift is
			// 0.08 per charge whatever the pitch. With charge 10, looking along +x, x gains 0.75
			// and y gains 0.8.
			entity.setDeltaMovement(new Vec3(
					((entity.getDeltaMovement().x()) + (((entity.getLookAngle().x) * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge)) * 0.075)),
					(entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge * 0.08 + entity.getDeltaMovement().y()),
					((entity.getDeltaMovement().z()) + (((entity.getLookAngle().z) * (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge)) * 0.075))));
			// The damage is the charge cast to int and is applied only on a server level.
			if (world instanceof ServerLevel _level)
				itemstack.hurtAndBreak((int) (entity.getData(BlockEffectModVariables.PLAYER_VARIABLES).thrustercharge), _level, null, item -> {
				});
			if (entity instanceof Player _player)
				_player.getCooldowns().addCooldown(itemstack.getItem(), 100);
		}
	}
}
