/*
 * Runs for one checkpoint-zone block each tick. Every player in the zone's query box is tested
 * against the ring interior, and the checkpoint procedure and discovery fire only on the tick a
 * player goes from outside to inside. The flag sits under one fixed key for every zone, so all
 * checkpoint zones share it per player.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.CheckpointZoneBlock;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.pelvalin.procedures.CheckpointEntityWalksOnTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Per-tick entered-edge detection for checkpoint zones. The checkpoint fires
 * once when a player moves into the ring's interior; the inside flag is kept
 * in the player's persistent data.
 */
public final class CheckpointZoneTickLogic {

	private static final String TAG = "be_checkpoint_zone";
	private static final String INSIDE = "inside";

	private CheckpointZoneTickLogic() {
	}

	public static void tick(ServerLevel level, BlockPos pos, BlockState state) {
		if (!(state.getBlock() instanceof CheckpointZoneBlock))
			return;
		// The query box is only one block tall, so it grows by one block up and down to reach
		// players standing on or above the ring. containsInterior still sets the real height
		// limits.
		AABB box = CheckpointZoneBounds.queryBox(pos).inflate(0, 1, 0);
		for (ServerPlayer player : level.getEntitiesOfClass(ServerPlayer.class, box)) {
			boolean inside = CheckpointZoneBounds.containsInterior(pos, player.getX(), player.getY(), player.getZ());
			CompoundTag tag = player.getPersistentData().getCompound(TAG);
			boolean wasInside = tag.getBoolean(INSIDE);
			if (inside && !wasInside) {
				CheckpointEntityWalksOnTheBlockProcedure.execute(player);
				DiscoveryLogic.discover(player, "block/checkpoint_zone");
			}
			// The flag is written every tick, including false, so leaving clears it and coming
			// back in fires again. The tag is put back because getCompound returns a new empty tag
			// when none is stored.
			tag.putBoolean(INSIDE, inside);
			player.getPersistentData().put(TAG, tag);
		}
	}
}
