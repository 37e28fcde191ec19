/*
 * Each client tick, recomputes whether the local player sees a blinder block entity within 64
 * blocks, inside the field of view and with no block in between. It scans loaded chunks around the
 * player, keeps the set of visible blinders and the closest one as the source, and offers these,
 * together with overlay strength and pulse values, to renderers. When blinding starts and no
 * discovery has been sent since resetSession, it sends one discovery message to the server.
 */
package net.pelvalin.client;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.network.BlinderDiscoveredMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

/** Tracks which nearby blinders are visible to the local player (not behind terrain/walls). */
public final class BlinderClientState {
	private static final double LOOK_RANGE = 64.0D;
	private static final double LOOK_RANGE_SQ = LOOK_RANGE * LOOK_RANGE;

	/**
	 * blinded and wasBlinded together detect the tick blinding begins; discoverySent blocks
	 * further messages until resetSession.
	 */
	private static boolean blinded;
	private static boolean wasBlinded;
	private static boolean discoverySent;
	private static BlockPos sourcePos = BlockPos.ZERO;
	/** Blinders directly visible (line of sight through clear space / cave air). */
	private static Set<BlockPos> visibleBlinders = Set.of();

	private BlinderClientState() {
	}

	public static boolean isBlinded() {
		return blinded;
	}

	public static BlockPos sourcePos() {
		return sourcePos;
	}

	public static boolean isVisibleThroughFog(BlockPos pos) {
		return blinded && visibleBlinders.contains(pos);
	}

	public static Set<BlockPos> visibleBlinders() {
		return visibleBlinders;
	}

	public static void tick(Minecraft mc) {
		// State is cleared before any check, so a tick with no player or level leaves the player
		// unblinded.
		wasBlinded = blinded;
		blinded = false;
		sourcePos = BlockPos.ZERO;
		visibleBlinders = Set.of();

		if (mc.player == null || mc.level == null) {
			return;
		}

		Level level = mc.level;
		Vec3 eye = mc.player.getEyePosition(1.0F);
		Vec3 look = mc.player.getViewVector(1.0F);
		double halfFov = Math.toRadians(mc.options.fov().get().intValue() * 0.5F);
		// A blinder counts only if the angle between the look vector and the direction to it is at
		// most half the FOV setting: a FOV of 70 gives 35 degrees and a minimum dot product of
		// about 0.82.
		double minDot = Math.cos(halfFov);

		Set<BlockPos> found = new HashSet<>();
		BlockPos closest = null;
		double closestDistSq = Double.MAX_VALUE;

		// ceil(64/16) = 4, so a 9x9 block of chunks is scanned; getChunkNow returns null for
		// chunks not loaded, and those are skipped.
		int chunkRadius = Mth.ceil(LOOK_RANGE / 16.0D);
		ChunkSource chunkSource = level.getChunkSource();
		ChunkPos playerChunk = mc.player.chunkPosition();

		for (int cx = playerChunk.x - chunkRadius; cx <= playerChunk.x + chunkRadius; cx++) {
			for (int cz = playerChunk.z - chunkRadius; cz <= playerChunk.z + chunkRadius; cz++) {
				LevelChunk chunk = chunkSource.getChunkNow(cx, cz);
				if (chunk == null) {
					continue;
				}
				for (BlockEntity blockEntity : chunk.getBlockEntities().values()) {
					if (!(blockEntity instanceof BlinderBlockEntity)) {
						continue;
					}
					BlockPos pos = blockEntity.getBlockPos();
					Vec3 target = Vec3.atCenterOf(pos);
					Vec3 toTarget = target.subtract(eye);
					double distSq = toTarget.lengthSqr();
					// Skips targets beyond range and targets at the eye itself, where normalising
					// a zero-length vector would give no direction.
					if (distSq > LOOK_RANGE_SQ || distSq < 0.0001D) {
						continue;
					}
					if (look.dot(toTarget.normalize()) < minDot) {
						continue;
					}
					if (!hasLineOfSight(level, eye, target, pos, mc.player)) {
						continue;
					}
					found.add(pos);
					if (distSq < closestDistSq) {
						closestDistSq = distSq;
						closest = pos;
					}
				}
			}
		}

		if (!found.isEmpty()) {
			blinded = true;
			// The source is the nearest visible blinder by squared distance from the eye.
			sourcePos = closest != null ? closest : found.iterator().next();
			visibleBlinders = Collections.unmodifiableSet(found);
		}

		// Sent only on the tick blinding starts, and only once until resetSession.
		if (blinded && !wasBlinded && !discoverySent && mc.player != null) {
			discoverySent = true;
			PacketDistributor.sendToServer(BlinderDiscoveredMessage.INSTANCE, new CustomPacketPayload[0]);
		}
	}

	public static void resetSession() {
		discoverySent = false;
		wasBlinded = false;
	}

	/**
	 * Visible only if the first block outline the ray hits is the blinder itself, so any other
	 * block in between hides it; fluids are ignored.
	 */
	private static boolean hasLineOfSight(Level level, Vec3 eye, Vec3 target, BlockPos blinderPos, Entity viewer) {
		BlockHitResult hit = level.clip(new ClipContext(eye, target, ClipContext.Block.OUTLINE,
				ClipContext.Fluid.NONE, viewer));
		return hit.getType() == HitResult.Type.BLOCK && hit.getBlockPos().equals(blinderPos);
	}

	public static float overlayStrength() {
		return blinded ? 0.92F : 0.0F;
	}

	/**
	 * Oscillates between 0.76 and 1.0 with a period of about 15.7 ticks (2π / 0.4), and returns 0
	 * when not blinded.
	 */
	public static float pulse(int tick) {
		if (!blinded) {
			return 0.0F;
		}
		return 0.88F + 0.12F * Mth.sin(tick * 0.4F);
	}
}
