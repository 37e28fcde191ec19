package net.pelvalin.content.parkourrun;

import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

/**
 * Per-tick logic for finish zone blocks. When a player's position is inside
 * the zone, the finish is offered to the run tracker. A per-player scan also
 * checks nearby finish zones for players with an active run.
 */
public final class FinishZoneTickLogic {

	private FinishZoneTickLogic() {
	}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof FinishZoneBlock))
			return;

		// A finish block without its block entity is skipped, since the tracker needs the entity.
		if (!(level.getBlockEntity(pos) instanceof FinishZoneBlockEntity finish))
			return;

		Direction facing = (Direction) state.getValue((Property) FinishZoneBlock.FACING);
		AABB box = FinishZoneBounds.getBounds(pos, facing);

		for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, box)) {
			// The entity query only tests bounding-box overlap, so the player's own position is
			// checked again here.
			if (FinishZoneBounds.contains(pos, facing, player.getX(), player.getY(), player.getZ()))
				ParkourRunTracker.tryComplete(player, finish);
		}
	}

	/**
	 * Called from {@link net.pelvalin.content.parkourrun.ParkourRunEvents} —
	 * scans nearby blocks for finish zones containing the player, independent
	 * of the block tick.
	 */
	public static void tryCompleteNear(ServerPlayer player) {
		// Only players with an active run pay for the scan.
		if (!ParkourRunTracker.isActive(player))
			return;

		ServerLevel level = player.serverLevel();
		BlockPos center = player.blockPosition();
		// Scan a cube of this radius around the player.
		int radius = 12;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = center.offset(dx, dy, dz);
					BlockState state = level.getBlockState(check);
					if (!(state.getBlock() instanceof FinishZoneBlock))
						continue;
					if (!(level.getBlockEntity(check) instanceof FinishZoneBlockEntity finish))
						continue;
					Direction facing = (Direction) state.getValue((Property) FinishZoneBlock.FACING);
					if (FinishZoneBounds.contains(check, facing, player.getX(), player.getY(), player.getZ())) {
						ParkourRunTracker.tryComplete(player, finish);
						// It stops at the first zone that contains the player, so a second
						// overlapping zone is not offered.
						return;
					}
				}
			}
		}
	}
}
