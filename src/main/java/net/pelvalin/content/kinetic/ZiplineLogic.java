/*
 * Moves a server player along a straight segment while jump is held. The segment runs from a
 * zipline anchor block to an end cell stored in that anchor's data. attach snapshots the start
 * cell, end cell, direction and speed into the player's persistent data. Each tickAttached
 * advances a progress fraction along the line and places the player just below it, and release
 * clears the keys. Reaching either end releases the player with a launch push. isAttached exposes
 * the flag so RopeSwingLogic skips attaching during a ride.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.ZiplineAnchorBlockEntity;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public final class ZiplineLogic {
	public static final String ATTACHED = "zipline_attached";
	public static final String START_X = "zipline_start_x";
	public static final String START_Y = "zipline_start_y";
	public static final String START_Z = "zipline_start_z";
	public static final String END_X = "zipline_end_x";
	public static final String END_Y = "zipline_end_y";
	public static final String END_Z = "zipline_end_z";
	public static final String PROGRESS = "zipline_progress";
	public static final String FORWARD = "zipline_forward";

	private ZiplineLogic() {
	}

	/**
	 * A missing flag reads as false.
	 */
	public static boolean isAttached(ServerPlayer player) {
		return player.getPersistentData().getBoolean(ATTACHED);
	}

	public static void tickPlayer(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		if (data.getBoolean(ATTACHED)) {
			tickAttached(player, data);
			return;
		}
		if (!isHoldingJump(player)) {
			return;
		}
		ZiplineAnchorBlockEntity anchor = findNearestLine(player);
		if (anchor == null) {
			return;
		}
		attach(player, anchor);
	}

	private static void tickAttached(ServerPlayer player, CompoundTag data) {
		if (!isHoldingJump(player)) {
			release(player, data);
			return;
		}
		if (!(player.level() instanceof ServerLevel level)) {
			release(player, data);
			return;
		}
		BlockPos start = new BlockPos(
				(int) data.getDouble(START_X),
				(int) data.getDouble(START_Y),
				(int) data.getDouble(START_Z)
		);
		// Only the start anchor is rechecked. The end point and speed come from the snapshot, not
		// the anchor's current data.
		if (!(level.getBlockEntity(start) instanceof ZiplineAnchorBlockEntity)) {
			release(player, data);
			return;
		}

		Vec3 startPt = Vec3.atCenterOf(start);
		// End coordinates are block cells, so 0.5 is added to reach the cell center, matching
		// atCenterOf for the start.
		Vec3 endPt = new Vec3(
				data.getDouble(END_X),
				data.getDouble(END_Y),
				data.getDouble(END_Z)
		).add(0.5, 0.5, 0.5);
		Vec3 line = endPt.subtract(startPt);
		double length = line.length();
		if (length < 0.5) {
			release(player, data);
			return;
		}
		Vec3 dir = line.scale(1.0 / length);
		boolean forward = data.getBoolean(FORWARD);
		double speed = data.getDouble("zipline_speed_val");
		double progress = data.getDouble(PROGRESS);

		// Progress moves speed / length per tick. The default 0.35 on a 10-block line gives 0.035,
		// about 29 ticks end to end.
		progress += (forward ? 1 : -1) * (speed / length);
		// At either end the player is released and gets 60% of the ride speed added along the
		// line. The vertical part of that push is scaled to a fifth.
		if (progress <= 0.0 || progress >= 1.0) {
			release(player, data);
			Vec3 launch = dir.scale(forward ? speed * 0.6 : -speed * 0.6);
			player.setDeltaMovement(player.getDeltaMovement().add(launch.x, launch.y * 0.2, launch.z));
			player.hurtMarked = true;
			return;
		}

		data.putDouble(PROGRESS, progress);
		Vec3 onLine = startPt.add(dir.scale(length * progress));
		// The feet are placed 45% of body height below the line, so the line sits at the upper
		// body.
		Vec3 target = onLine.subtract(0.0, player.getBbHeight() * 0.45, 0.0);
		player.setPos(target.x, target.y, target.z);
		// Velocity is set along the line to match the placement.
		player.setDeltaMovement(dir.scale(forward ? speed : -speed));
		player.resetFallDistance();
		player.hurtMarked = true;
	}

	private static void attach(ServerPlayer player, ZiplineAnchorBlockEntity anchor) {
		CompoundTag anchorData = anchor.getPersistentData();
		// Anchors without an end point are ignored.
		if (!anchorData.getBoolean("end_set")) {
			return;
		}
		BlockPos start = anchor.getBlockPos();
		Vec3 startPt = Vec3.atCenterOf(start);
		Vec3 endPt = new Vec3(anchorData.getInt("end_x"), anchorData.getInt("end_y"), anchorData.getInt("end_z")).add(0.5, 0.5, 0.5);
		Vec3 line = endPt.subtract(startPt);
		double length = line.length();
		if (length < 0.5) {
			return;
		}
		Vec3 dir = line.scale(1.0 / length);
		Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);
		// progress is the hand's projection onto the segment, clamped to 0..1, so the closest
		// point is never past either end.
		double progress = Mth.clamp(hand.subtract(startPt).dot(dir) / length, 0.0, 1.0);
		Vec3 closest = startPt.add(dir.scale(length * progress));
		if (hand.distanceTo(closest) > 2.5) {
			return;
		}

		// A missing speed reads as 0 and clamps to 0.08.
		double speed = Mth.clamp(anchorData.getDouble("zipline_speed"), 0.08, 1.2);
		Vec3 motion = player.getDeltaMovement();
		// The ride direction follows the player's current motion along the line. Zero motion
		// counts as forward.
		boolean forward = motion.dot(dir) >= 0.0;

		CompoundTag data = player.getPersistentData();
		data.putBoolean(ATTACHED, true);
		data.putDouble(START_X, start.getX());
		data.putDouble(START_Y, start.getY());
		data.putDouble(START_Z, start.getZ());
		data.putDouble(END_X, anchorData.getInt("end_x"));
		data.putDouble(END_Y, anchorData.getInt("end_y"));
		data.putDouble(END_Z, anchorData.getInt("end_z"));
		data.putDouble(PROGRESS, progress);
		data.putBoolean(FORWARD, forward);
		data.putDouble("zipline_speed_val", speed);

		// The player is not moved here. The next tickAttached snaps them onto the line.
		player.resetFallDistance();
		player.hurtMarked = true;
	}

	private static void release(ServerPlayer player, CompoundTag data) {
		data.remove(ATTACHED);
		data.remove(START_X);
		data.remove(START_Y);
		data.remove(START_Z);
		data.remove(END_X);
		data.remove(END_Y);
		data.remove(END_Z);
		data.remove(PROGRESS);
		data.remove(FORWARD);
		data.remove("zipline_speed_val");
	}

	/**
	 * Scans 25x17x25 cells (10625) and ranks anchors by the hand's distance to each segment, not
	 * to the anchor. On equal distances the first one found stays.
	 */
	private static ZiplineAnchorBlockEntity findNearestLine(ServerPlayer player) {
		if (!(player.level() instanceof ServerLevel level)) {
			return null;
		}
		BlockPos center = player.blockPosition();
		int radius = 12;
		ZiplineAnchorBlockEntity best = null;
		double bestDist = Double.MAX_VALUE;
		Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);

		for (int x = -radius; x <= radius; x++) {
			for (int y = -8; y <= 8; y++) {
				for (int z = -radius; z <= radius; z++) {
					BlockPos check = center.offset(x, y, z);
					BlockEntity be = level.getBlockEntity(check);
					if (!(be instanceof ZiplineAnchorBlockEntity zipline)) {
						continue;
					}
					CompoundTag tag = zipline.getPersistentData();
					if (!tag.getBoolean("end_set")) {
						continue;
					}
					Vec3 startPt = Vec3.atCenterOf(check);
					Vec3 endPt = new Vec3(tag.getInt("end_x"), tag.getInt("end_y"), tag.getInt("end_z")).add(0.5, 0.5, 0.5);
					Vec3 line = endPt.subtract(startPt);
					double length = line.length();
					if (length < 0.5) {
						continue;
					}
					Vec3 dir = line.scale(1.0 / length);
					double t = Mth.clamp(hand.subtract(startPt).dot(dir) / length, 0.0, 1.0);
					Vec3 closest = startPt.add(dir.scale(length * t));
					double dist = hand.distanceTo(closest);
					if (dist <= 2.5 && dist < bestDist) {
						bestDist = dist;
						best = zipline;
					}
				}
			}
		}
		return best;
	}

	/**
	 * Gives the anchor an end point 10 blocks along +x at the same height, with speed 0.35.
	 */
	public static void applyDefaults(CompoundTag data, BlockPos pos) {
		data.putBoolean("end_set", true);
		data.putInt("end_x", pos.getX() + 10);
		data.putInt("end_y", pos.getY());
		data.putInt("end_z", pos.getZ());
		data.putDouble("zipline_speed", 0.35);
	}

	private static boolean isHoldingJump(ServerPlayer player) {
		return ((LivingEntityJumpAccessor) player).getJumping();
	}
}
