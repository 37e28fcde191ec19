/*
 * Runs each tick for players. Inside an antigravity zone block, it damps vertical motion, caps
 * fall speed, and counts ticks in a server-side persistent timer. The timer is reset to 0 as soon
 * as the player is outside the zone.
 */
package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class AntiGravityZoneOnEntityTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			BlockPos playerPos = player.blockPosition();
			// Only the block at the player's own block position is checked.
			if (world.getBlockState(playerPos).getBlock() != BlockEffectModBlocks.ANTIGRAVITY_ZONE.get()) {
				if (!player.level().isClientSide()) {
					player.getPersistentData().putInt("antigravity_jump_timer", 0);
				}
				return;
			}

			Vec3 motion = player.getDeltaMovement();
			// Vertical speed shrinks by 7% per tick and never falls faster than −0.1. For example,
			// −0.5 becomes −0.1, and 0.4 becomes 0.372.
			double newY = Math.max(motion.y() * 0.93, -0.1);
			player.setDeltaMovement(new Vec3(motion.x(), newY, motion.z()));

			if (!player.level().isClientSide()) {
				int jumpTimer = player.getPersistentData().getInt("antigravity_jump_timer");
				player.getPersistentData().putInt("antigravity_jump_timer", jumpTimer + 1);
			}
		}
	}
}
