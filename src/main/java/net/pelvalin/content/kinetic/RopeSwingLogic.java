/*
 * Lets a server player hang from a rope anchor while jump is held. A jump press near an anchor
 * attaches the player. Each later tick removes motion along the rope, keeps damped sideways
 * motion, and springs the player back when they are beyond the rope's reach. Letting go of jump,
 * or losing the anchor's block entity, detaches. Attachment state lives in the player's persistent
 * data under the key constants: attach writes it, tickAttached reads it and release clears it.
 * tickPlayer is the per-tick entry and will not attach while ZiplineLogic reports the player
 * attached.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.RopeAnchorBlockEntity;
import net.pelvalin.mixin.LivingEntityJumpAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public final class RopeSwingLogic {
	/**
	 * These keys sit in the player's persistent data, and release removes all six.
	 */
	public static final String ATTACHED = "rope_attached";
	public static final String ANCHOR_X = "rope_anchor_x";
	public static final String ANCHOR_Y = "rope_anchor_y";
	public static final String ANCHOR_Z = "rope_anchor_z";
	public static final String ROPE_LEN = "rope_len";
	public static final String GRAB_T = "rope_grab_param";

	private RopeSwingLogic() {
	}

	public static void tickPlayer(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		if (data.getBoolean(ATTACHED)) {
			tickAttached(player, data);
			return;
		}
		if (ZiplineLogic.isAttached(player)) {
			return;
		}
		if (!isHoldingJump(player)) {
			return;
		}
		RopeAnchorBlockEntity anchor = findNearestAnchor(player);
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
		// The anchor was stored as doubles holding integer block coordinates, so the casts recover
		// the exact cell.
		BlockPos anchor = new BlockPos(
				(int) data.getDouble(ANCHOR_X),
				(int) data.getDouble(ANCHOR_Y),
				(int) data.getDouble(ANCHOR_Z)
		);
		double ropeLen = data.getDouble(ROPE_LEN);
		// Any block entity at the stored cell keeps the rope. Its type is not rechecked.
		if (!(player.level() instanceof ServerLevel level) || level.getBlockEntity(anchor) == null) {
			release(player, data);
			return;
		}

		Vec3 anchorPoint = Vec3.atCenterOf(anchor);
		Vec3 toPlayer = player.position()
				.add(0.0, player.getBbHeight() * 0.5, 0.0)
				.subtract(anchorPoint);
		double dist = toPlayer.length();
		// A player exactly at the anchor center gives no rope direction, so the tick is skipped
		// with nothing changed.
		if (dist < 1.0e-4) {
			return;
		}
		// t is the current distance as a fraction of rope length. The target distance ropeLen * t
		// therefore equals dist while the player is within the rope, and delta is nonzero only
		// past the rope's end or inside 5% of it. Example: ropeLen 10 and dist 12 give t 1, a
		// target 10 from the anchor, a delta of 2 inward and a correction of 0.44.
		double t = Mth.clamp(dist / ropeLen, 0.05, 1.0);
		data.putDouble(GRAB_T, t);

		Vec3 ropeDir = toPlayer.normalize();
		Vec3 target = anchorPoint.add(ropeDir.scale(ropeLen * t));
		// anchorPoint + toPlayer is the player's body center, which the delta is measured from.
		Vec3 delta = target.subtract(anchorPoint.add(toPlayer));

		Vec3 motion = player.getDeltaMovement();
		// Velocity is split along the rope, and the radial part is discarded entirely.
		Vec3 radial = ropeDir.scale(motion.dot(ropeDir));
		Vec3 tangent = motion.subtract(radial);

		double spring = 0.22;
		double damp = 0.88;
		Vec3 correction = delta.scale(spring);
		// Sideways speed loses 12% per tick, and the spring correction is added before the 3.5
		// cap.
		Vec3 newMotion = tangent.scale(damp).add(correction);
		if (newMotion.length() > 3.5) {
			newMotion = newMotion.normalize().scale(3.5);
		}
		player.setDeltaMovement(newMotion);
		// Resetting fall distance each tick keeps falls during the swing from adding to it.
		player.resetFallDistance();
		player.hurtMarked = true;
	}

	private static void attach(ServerPlayer player, RopeAnchorBlockEntity anchor) {
		BlockPos pos = anchor.getBlockPos();
		CompoundTag anchorData = anchor.getPersistentData();
		// A missing rope_length reads as 0 and clamps to the 3-block minimum.
		double ropeLen = Mth.clamp(anchorData.getDouble("rope_length"), 3.0, 48.0);
		Vec3 anchorPoint = Vec3.atCenterOf(pos);
		Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);
		Vec3 toHand = hand.subtract(anchorPoint);
		double dist = toHand.length();
		// The hand point, at 85% of body height, must be within the rope length plus 1.5 blocks.
		if (dist > ropeLen + 1.5) {
			return;
		}

		CompoundTag data = player.getPersistentData();
		data.putBoolean(ATTACHED, true);
		data.putDouble(ANCHOR_X, pos.getX());
		data.putDouble(ANCHOR_Y, pos.getY());
		data.putDouble(ANCHOR_Z, pos.getZ());
		data.putDouble(ROPE_LEN, ropeLen);
		// The initial grab fraction floors at 0.1, while later ticks floor at 0.05.
		data.putDouble(GRAB_T, Mth.clamp(dist / ropeLen, 0.1, 1.0));

		Vec3 motion = player.getDeltaMovement();
		Vec3 dir = toHand.normalize();
		Vec3 radial = dir.scale(motion.dot(dir));
		Vec3 tangent = motion.subtract(radial);
		double speed = tangent.length();
		// Motion along the rope is dropped and sideways speed is capped at 2.8. Speeds of 0.05 or
		// less are kept unchanged.
		if (speed > 0.05) {
			tangent = tangent.normalize().scale(Math.min(speed, 2.8));
		}
		player.setDeltaMovement(tangent);
		player.resetFallDistance();
		player.hurtMarked = true;
	}

	/**
	 * Only the keys are cleared. The player's velocity is left as is, so the swing momentum
	 * carries on.
	 */
	private static void release(ServerPlayer player, CompoundTag data) {
		data.remove(ATTACHED);
		data.remove(ANCHOR_X);
		data.remove(ANCHOR_Y);
		data.remove(ANCHOR_Z);
		data.remove(ROPE_LEN);
		data.remove(GRAB_T);
	}

	/**
	 * Scans a 13x13x13 cube (2197 cells) and keeps the closest anchor within reach. On equal
	 * distances the first one found stays.
	 */
	private static RopeAnchorBlockEntity findNearestAnchor(ServerPlayer player) {
		if (!(player.level() instanceof ServerLevel level)) {
			return null;
		}
		BlockPos center = player.blockPosition();
		int radius = 6;
		RopeAnchorBlockEntity best = null;
		double bestDist = Double.MAX_VALUE;
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					BlockPos check = center.offset(x, y, z);
					BlockEntity be = level.getBlockEntity(check);
					if (!(be instanceof RopeAnchorBlockEntity rope)) {
						continue;
					}
					double ropeLen = Mth.clamp(rope.getPersistentData().getDouble("rope_length"), 3.0, 48.0);
					Vec3 anchorPoint = Vec3.atCenterOf(check);
					Vec3 hand = player.position().add(0.0, player.getBbHeight() * 0.85, 0.0);
					double dist = hand.distanceTo(anchorPoint);
					if (dist <= ropeLen + 1.5 && dist < bestDist) {
						bestDist = dist;
						best = rope;
					}
				}
			}
		}
		return best;
	}

	private static boolean isHoldingJump(ServerPlayer player) {
		return ((LivingEntityJumpAccessor) player).getJumping();
	}

	public static List<BlockPos> ropeSegmentPositions(BlockPos anchor, CompoundTag data) {
		// Returns length + 1 cells including the anchor: length 3 gives 4 cells. Axis 2 runs
		// toward +z, and every other value runs downward.
		int length = Mth.clamp(data.getInt("rope_length"), 3, 48);
		int axis = data.getInt("rope_axis");
		List<BlockPos> list = new ArrayList<>();
		for (int i = 0; i <= length; i++) {
			BlockPos pos = switch (axis) {
				case 1 -> anchor.offset(0, -i, 0);
				case 2 -> anchor.offset(0, 0, i);
				default -> anchor.offset(0, -i, 0);
			};
			list.add(pos);
		}
		return list;
	}
}
