package net.pelvalin.procedures;

import net.pelvalin.util.EffectLevelScaling;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Rewind: while the effect lasts the position is sampled once per span (3 s per level); when it
 * ends, by expiry or removal, the entity goes back to the older sample, one to two spans in the
 * past.
 */
public class RewindEffectExpiresProcedure {
	private static final String TAG = "be_rewind";

	/** Called every tick by RewindMobEffect, on the server only. */
	public static void record(LivingEntity entity, int amplifier) {
		if (entity.level().isClientSide())
			return;
		CompoundTag root = entity.getPersistentData();
		CompoundTag tag = root.getCompound(TAG);
		int tick = tag.getInt("tick");
		// levelFromAmplifier must give at least 1, or the modulo divides by zero; level 2 gives a
		// 120-tick span.
		int span = 60 * EffectLevelScaling.levelFromAmplifier(amplifier);
		// With span 120, samples fall at ticks 0, 120 and 240; ending at tick 300 returns to the
		// tick 120 sample.
		if (tick % span == 0) {
			// The newer sample becomes the rewind point; on the first tick both hold the start.
			CompoundTag now = new CompoundTag();
			now.putDouble("x", entity.getX());
			now.putDouble("y", entity.getY());
			now.putDouble("z", entity.getZ());
			now.putFloat("yaw", entity.getYRot());
			now.putFloat("pitch", entity.getXRot());
			tag.put("point", tag.contains("next") ? tag.getCompound("next") : now);
			tag.put("next", now);
		}
		tag.putInt("tick", tick + 1);
		// The tag is put back since getCompound gives a new one when the key is absent.
		root.put(TAG, tag);
	}

	public static void execute(Entity entity) {
		if (entity == null || entity.level().isClientSide())
			return;
		CompoundTag tag = entity.getPersistentData().getCompound(TAG);
		// Removed before the check, so the next rewind always starts sampling from scratch.
		entity.getPersistentData().remove(TAG);
		if (!tag.contains("point"))
			return;
		CompoundTag point = tag.getCompound("point");
		double x = point.getDouble("x");
		double y = point.getDouble("y");
		double z = point.getDouble("z");
		entity.teleportTo(x, y, z);
		// The connection teleport also moves the client, which would otherwise keep its own
		// position.
		if (entity instanceof ServerPlayer sp)
			sp.connection.teleport(x, y, z, point.getFloat("yaw"), point.getFloat("pitch"));
		entity.setDeltaMovement(Vec3.ZERO);
	}
}
