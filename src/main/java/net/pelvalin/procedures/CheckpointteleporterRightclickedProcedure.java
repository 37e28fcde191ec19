/*
 * Teleports the entity to the checkpoint coordinates stored in its player variables. A server
 * player is also moved through its connection, keeping the current yaw and pitch. A living entity
 * then gets the teleport vision effect from its old to its new position, with 20 and mild
 * intensity.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class CheckpointteleporterRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		BlockEffectModVariables.PlayerVariables plrVars = entity.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// The position is read before teleportTo so that the vision helper gets the departure
		// point; read afterwards, it would equal the target.
		double prevX = entity.getX();
		double prevY = entity.getY();
		double prevZ = entity.getZ();
		double targetX = plrVars.checkpointx;
		double targetY = plrVars.checkpointy;
		double targetZ = plrVars.checkpointz;
		entity.teleportTo(targetX, targetY, targetZ);
		if (entity instanceof ServerPlayer player)
			player.connection.teleport(targetX, targetY, targetZ, entity.getYRot(), entity.getXRot());
		if (entity instanceof LivingEntity living) {
			TeleportVisionHelper.aroundTeleport(living, prevX, prevY, prevZ, targetX, targetY, targetZ, 20, WarpSightIntensity.MILD);
		}
	}
}
