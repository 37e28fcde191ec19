/*
 * Links a world-entry block to a leaderboard or a finish zone by recording each position on the
 * other's block entity. A target can come from a crosshair ray cast or from a cube search around a
 * position. targetType picks which link to make and linkWorldEntryToTarget dispatches on it. The
 * link methods only mark block entities changed, while tryLinkFromCrosshair also syncs both to
 * clients and messages the player.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Helpers for linking World Entry blocks to Leaderboard and Finish Zone blocks.
 * Supports crosshair targeting and area search.
 */
public final class ParkourRunLinkHelper {

	/**
	 * A cube search with this radius covers 97 positions per axis, which is 912,673 positions in
	 * all.
	 */
	public static final int SEARCH_RADIUS = 48;

	/** Target types returned by {@link #targetType(Level, BlockPos)}. */
	public static final byte TARGET_LEADERBOARD = 1;
	/**
	 * Zero is reserved for any other block, which targetType returns.
	 */
	public static final byte TARGET_FINISH = 2;

	private ParkourRunLinkHelper() {
	}

	public static boolean isLeaderboard(Level level, BlockPos pos) {
		return level.getBlockEntity(pos) instanceof LeaderboardBlockEntity;
	}

	/**
	 * Leaderboards are recognised by their block entity but finish zones by their block state. A
	 * finish-zone block without its entity therefore still classifies as TARGET_FINISH, and
	 * linkWorldEntryToFinish then returns false.
	 */
	public static boolean isFinishZone(Level level, BlockPos pos) {
		return level.getBlockState(pos).is(BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get());
	}

	/**
	 * Returns null when the position holds no leaderboard entity, and the link methods check for
	 * that null.
	 */
	public static LeaderboardBlockEntity getLeaderboard(Level level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof LeaderboardBlockEntity leaderboard)
			return leaderboard;
		return null;
	}

	public static FinishZoneBlockEntity getFinishZone(Level level, BlockPos pos) {
		if (level.getBlockEntity(pos) instanceof FinishZoneBlockEntity finish)
			return finish;
		return null;
	}

	public static BlockPos findNearestLeaderboard(Level level, BlockPos origin, int radius) {
		return findNearest(level, origin, radius, BlockEffectParkourRunContent.LEADERBOARD_BLOCK.get());
	}

	public static BlockPos findNearestFinishZone(Level level, BlockPos origin, int radius) {
		return findNearest(level, origin, radius, BlockEffectParkourRunContent.FINISH_ZONE_BLOCK.get());
	}

	/**
	 * Works the same as findNearest, but it matches on the WorldEntryBlockEntity type instead of a
	 * block state.
	 */
	public static BlockPos findNearestWorldEntry(Level level, BlockPos origin, int radius) {
		BlockPos best = null;
		double bestDist = Double.MAX_VALUE;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = origin.offset(dx, dy, dz);
					if (level.getBlockEntity(check) instanceof WorldEntryBlockEntity) {
						double d = check.distSqr(origin);
						if (d < bestDist) {
							bestDist = d;
							best = check.immutable();
						}
					}
				}
			}
		}
		return best;
	}

	/**
	 * Visits every position in the cube of side 2*radius+1 centred on origin and keeps the one
	 * with the smallest squared distance. On a tie the first one found stays, which means the
	 * lowest dx, then dy, then dz. Returns null if nothing matches or the radius is negative.
	 */
	private static BlockPos findNearest(Level level, BlockPos origin, int radius, Block block) {
		BlockPos best = null;
		double bestDist = Double.MAX_VALUE;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dy = -radius; dy <= radius; dy++) {
				for (int dz = -radius; dz <= radius; dz++) {
					BlockPos check = origin.offset(dx, dy, dz);
					if (level.getBlockState(check).is(block)) {
						double d = check.distSqr(origin);
						if (d < bestDist) {
							bestDist = d;
							best = check.immutable();
						}
					}
				}
			}
		}
		return best;
	}

	/**
	 * Ray-cast from the player's eye to find the block they're looking at
	 * within the given distance. Returns null if no block is hit.
	 */
	public static BlockPos getTargetedBlockPos(Player player, double reach) {
		// pick uses partial tick 0 and ignores fluids. A miss still returns a hit result of type
		// MISS, and the type check turns that into null.
		HitResult hit = player.pick(reach, 0.0f, false);
		if (hit instanceof BlockHitResult blockHit && hit.getType() == HitResult.Type.BLOCK)
			return blockHit.getBlockPos();
		return null;
	}

	public static boolean linkWorldEntryToBoard(Level level, BlockPos entryPos, BlockPos boardPos) {
		// Changes nothing unless entryPos holds a world-entry entity and boardPos a leaderboard.
		// Both sides are then written and marked changed so each one is saved with its chunk.
		if (!(level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry))
			return false;
		LeaderboardBlockEntity board = getLeaderboard(level, boardPos);
		if (board == null)
			return false;
		entry.setLeaderboardPos(boardPos);
		// The board stores the entry's current world name together with its position.
		board.linkWorldEntry(entryPos, entry.getWorldName());
		entry.setChanged();
		board.setChanged();
		return true;
	}

	public static boolean linkWorldEntryToFinish(Level level, BlockPos entryPos, BlockPos finishPos) {
		if (!(level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry))
			return false;
		FinishZoneBlockEntity finish = getFinishZone(level, finishPos);
		if (finish == null)
			return false;
		entry.setFinishZonePos(finishPos);
		finish.setWorldEntryPos(entryPos);
		entry.setChanged();
		finish.setChanged();
		return true;
	}

	/**
	 * Classify the block at the given position: leaderboard, finish zone,
	 * or 0 for anything else.
	 */
	public static byte targetType(Level level, BlockPos pos) {
		// The leaderboard test runs first, so a position that passes both tests counts as a
		// leaderboard.
		if (isLeaderboard(level, pos))
			return TARGET_LEADERBOARD;
		if (isFinishZone(level, pos))
			return TARGET_FINISH;
		return 0;
	}

	public static boolean linkWorldEntryToTarget(Level level, BlockPos entryPos, BlockPos targetPos) {
		return switch (targetType(level, targetPos)) {
			case TARGET_LEADERBOARD -> linkWorldEntryToBoard(level, entryPos, targetPos);
			case TARGET_FINISH -> linkWorldEntryToFinish(level, entryPos, targetPos);
			default -> false;
		};
	}

	/**
	 * Attempt to link using the block the player is looking at,
	 * then sync both block entities to clients and notify the player.
	 */
	public static boolean tryLinkFromCrosshair(ServerPlayer player, BlockPos entryPos) {
		// Reach is fixed at 8 blocks from the eye.
		BlockPos target = getTargetedBlockPos(player, 8.0);
		if (target == null)
			return false;

		Level level = player.serverLevel();
		if (!linkWorldEntryToTarget(level, entryPos, target))
			return false;

		// Both positions are re-sent with flag 3 so clients receive the new link data. The old and
		// new states are the same because only block entity data changed.
		level.sendBlockUpdated(entryPos, level.getBlockState(entryPos), level.getBlockState(entryPos), 3);
		level.sendBlockUpdated(target, level.getBlockState(target), level.getBlockState(target), 3);

		// The message is picked by reading the target's type again after the link succeeded.
		Component msg = switch (targetType(level, target)) {
			case TARGET_LEADERBOARD -> Component.translatable("message.block_effect.world_entry.linked_leaderboard");
			case TARGET_FINISH -> Component.translatable("message.block_effect.world_entry.linked_finish");
			default -> Component.translatable("message.block_effect.world_entry.link_invalid");
		};

		player.sendSystemMessage(msg);
		return true;
	}

	/**
	 * Adds the entry's stored teleport offsets to the block's corner coordinates to get an
	 * absolute x, y, z. Example: a block at (10,64,-3) with offsets (0.5,1,0.5) gives
	 * (10.5,65,-2.5).
	 */
	public static double[] resolveLaunchPosition(BlockPos blockPos, ServerPlayer player, WorldEntryBlockEntity entry) {
		return new double[]{blockPos.getX() + entry.getTpX(), blockPos.getY() + entry.getTpY(), blockPos.getZ() + entry.getTpZ()};
	}
}
