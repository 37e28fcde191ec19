/*
 * Keeps a per-player lock in persistent data so that touching a choice bubble opens it once, not
 * on every collision. markOpenFromCollision stores the dimension and packed position.
 * mayOpenFromCollision refuses only when the stored lock matches both. A post-tick handler
 * releases the lock when the player changes dimension, the chunk is not loaded, the block is no
 * longer a ChoiceBubbleBlock, or the player's box stops touching the bubble.
 */
package net.pelvalin.procedures;

import net.pelvalin.block.ChoiceBubbleBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** 服务端在玩家 PersistentData 中记录触发点，玩家移开方块包围盒后清除，必须远离才能再开。 */
@EventBusSubscriber
public final class ChoiceBubbleTouchProcedure {
	private static final String LOCK = "be_cb_locked";
	private static final String DIM = "be_cb_dim";
	private static final String POS = "be_cb_pos";

	private ChoiceBubbleTouchProcedure() {
	}

	public static boolean mayOpenFromCollision(ServerPlayer sp, Level level, BlockPos pos) {
		CompoundTag d = sp.getPersistentData();
		// With no lock, or a lock from another dimension, opening is allowed; otherwise only a
		// position other than the stored one may open.
		if (!d.getBoolean(LOCK))
			return true;
		if (!level.dimension().location().toString().equals(d.getString(DIM)))
			return true;
		return !BlockPos.of(d.getLong(POS)).equals(pos);
	}

	public static void markOpenFromCollision(ServerPlayer sp, Level level, BlockPos pos) {
		CompoundTag d = sp.getPersistentData();
		d.putBoolean(LOCK, true);
		d.putString(DIM, level.dimension().location().toString());
		d.putLong(POS, pos.asLong());
	}

	public static void clearLock(CompoundTag d) {
		d.remove(LOCK);
		d.remove(DIM);
		d.remove(POS);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer sp))
			return;
		CompoundTag d = sp.getPersistentData();
		if (!d.getBoolean(LOCK))
			return;
		String dim = d.getString(DIM);
		if (!sp.level().dimension().location().toString().equals(dim)) {
			clearLock(d);
			return;
		}
		BlockPos p = BlockPos.of(d.getLong(POS));
		// The lock is also released when the stored chunk is not loaded, so the block state there
		// is never read.
		if (!sp.level().hasChunkAt(p)) {
			clearLock(d);
			return;
		}
		if (!(sp.level().getBlockState(p).getBlock() instanceof ChoiceBubbleBlock)) {
			clearLock(d);
			return;
		}
		VoxelShape shape = ChoiceBubbleBlock.touchShape();
		// The touch shape is moved to the block and widened by 0.02 on each side, so a player
		// resting flush against the bubble still counts as touching and the lock holds.
		AABB blockBox = shape.bounds().move(p).inflate(0.02);
		if (!sp.getBoundingBox().intersects(blockBox)) {
			clearLock(d);
		}
	}
}
