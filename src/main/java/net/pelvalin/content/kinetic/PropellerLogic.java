/*
 * Each tick advances a blade angle kept in the block entity's persistent data, then samples cells
 * along three evenly spaced horizontal blades and pushes each living, non-spectator entity found
 * there along the blade's direction of travel. Settings are read from the same tag, with defaults
 * and clamps. The new angle is written back, then the block is marked changed and a block update
 * is sent, whether or not anything was pushed.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.PropellerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Spinning propellers push entities near the blades along the direction of rotation.
 */
public final class PropellerLogic {
	private PropellerLogic() {
	}

	public static void tick(ServerLevel level, BlockPos center, PropellerBlockEntity be) {
		CompoundTag data = be.getPersistentData();
		// The blade count is fixed, so the blades sit 120 degrees apart.
		int blades = 3;
		int bladeLength = clampInt(data, "blade_length", 3, 1, 8);
		float rpm = (float) clampDouble(data, "rpm", 24.0, -120.0, 120.0);
		float push = (float) clampDouble(data, "push_strength", 0.35, 0.05, 2.0);

		float angle = data.contains("angle") ? data.getFloat("angle") : 0.0F;
		// The angle grows by rpm * 6 degrees per call, so the default 24 rpm adds 144 degrees.
		angle += rpm * 6.0F;
		// Wrapping by 36000, a multiple of 360, keeps the float bounded without changing any blade
		// direction.
		if (angle > 36_000.0F) {
			angle -= 36_000.0F;
		}
		if (angle < -36_000.0F) {
			angle += 36_000.0F;
		}
		data.putFloat("angle", angle);

		// Below half an rpm no entity is pushed, but the angle is still saved and synced.
		if (Math.abs(rpm) < 0.5F) {
			be.setChanged();
			level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
			return;
		}

		float spinSign = rpm >= 0.0F ? 1.0F : -1.0F;

		for (int blade = 0; blade < blades; blade++) {
			float bladeAngleDeg = angle + blade * (360.0F / blades);
			double rad = Math.toRadians(bladeAngleDeg);
			Vec3 dir = new Vec3(Mth.cos((float) rad), 0.0, Mth.sin((float) rad));
			// The tangent is dir turned 90 degrees in the horizontal plane: dir (1,0,0) gives
			// (0,0,1), and negative rpm flips it.
			Vec3 tangent = new Vec3(-dir.z, 0.0, dir.x);
			if (tangent.lengthSqr() > 1.0e-6) {
				tangent = tangent.normalize().scale(spinSign);
			}

			// Sampling starts at 1, so the center cell is skipped. The inflated boxes of
			// neighbouring samples overlap, so one entity can be pushed more than once in a tick.
			for (int i = 1; i <= bladeLength; i++) {
				BlockPos sample = center.offset(
						(int) Math.round(dir.x * i),
						0,
						(int) Math.round(dir.z * i)
				);
				AABB box = new AABB(sample).inflate(0.45, 0.35, 0.45);
				for (Entity entity : level.getEntities(null, box)) {
					if (!entity.isAlive() || entity.isSpectator()) {
						continue;
					}
					Vec3 fan = tangent.scale(push);
					entity.push(fan);
					// Flags the entity so its changed velocity is sent to clients.
					entity.hurtMarked = true;
				}
			}
		}

		be.setChanged();
		level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
	}

	/**
	 * A missing key falls back to the default before clamping.
	 */
	private static int clampInt(CompoundTag data, String key, int def, int min, int max) {
		int v = data.contains(key) ? data.getInt(key) : def;
		return Mth.clamp(v, min, max);
	}

	private static double clampDouble(CompoundTag data, String key, double def, double min, double max) {
		double v = data.contains(key) ? data.getDouble(key) : def;
		return Mth.clamp(v, min, max);
	}
}
