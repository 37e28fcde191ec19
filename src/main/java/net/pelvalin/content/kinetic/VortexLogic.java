/*
 * Each tick advances a stored angle and pushes every living, non-spectator entity inside a box
 * around the block. Entities farther than EJECT_RADIUS from the core are pulled toward it, and
 * nearer ones are pushed sideways and upward. Radius, pull and spin come from the block entity's
 * persistent data. They fall back to the same defaults applyDefaults writes, and are clamped. On
 * even game ticks the stored angle also positions a ring of particles.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.block.entity.VortexBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Vortices pull nearby entities toward the core and spin them upward once they get close.
 */
public final class VortexLogic {
	/**
	 * Distance from the core below which entities stop being pulled and are spun instead.
	 */
	private static final double EJECT_RADIUS = 1.35;

	private VortexLogic() {
	}

	public static void tick(ServerLevel level, BlockPos center, VortexBlockEntity be) {
		CompoundTag data = be.getPersistentData();
		double radius = Mth.clamp(data.contains("vortex_radius") ? data.getDouble("vortex_radius") : 5.0, 2.0, 12.0);
		double pull = Mth.clamp(data.contains("vortex_pull") ? data.getDouble("vortex_pull") : 0.18, 0.05, 1.0);
		double spin = Mth.clamp(data.contains("vortex_spin") ? data.getDouble("vortex_spin") : 0.55, 0.1, 2.0);

		float angle = data.contains("vortex_angle") ? data.getFloat("vortex_angle") : 0.0F;
		// Adds spin * 8 degrees per tick, so the default 0.55 adds 4.4. The angle is not wrapped.
		angle += (float) (spin * 8.0);
		data.putFloat("vortex_angle", angle);

		Vec3 core = Vec3.atCenterOf(center);
		// The box's half-height is 65% of the radius, so the default 5 spans about 5 blocks
		// sideways but only 3.25 vertically beyond the block.
		AABB zone = new AABB(center).inflate(radius, radius * 0.65, radius);

		for (Entity entity : level.getEntities(null, zone)) {
			if (!entity.isAlive() || entity.isSpectator()) {
				continue;
			}
			// Distance is measured to the entity's vertical midpoint.
			Vec3 toCore = core.subtract(entity.position().add(0.0, entity.getBbHeight() * 0.5, 0.0));
			double dist = toCore.length();
			if (dist < 1.0e-4) {
				continue;
			}
			Vec3 radial = toCore.scale(1.0 / dist);

			if (dist > EJECT_RADIUS) {
				// The pull has a fixed size equal to pull, whatever the distance.
				Vec3 toward = radial.scale(pull);
				entity.push(toward);
			} else {
				// Turns the inward direction 90 degrees horizontally and keeps a small vertical
				// part. It is then scaled by spin * 0.45 (about 0.25 at default spin) and lifted
				// by 0.12.
				Vec3 tangent = new Vec3(-radial.z, radial.y * 0.15, radial.x).normalize();
				tangent = tangent.scale(spin * 0.45);
				entity.push(tangent.add(0.0, 0.12, 0.0));
			}
			entity.hurtMarked = true;
		}

		// Particles are sent only on even game ticks.
		if (level.getGameTime() % 2L == 0L) {
			spawnParticles(level, core, radius, angle);
		}

		be.setChanged();
		level.sendBlockUpdated(center, level.getBlockState(center), level.getBlockState(center), 3);
	}

	/**
	 * Six positions, 60 degrees apart and offset by the stored angle, sit at 35 to 90% of the
	 * radius. Each gets a cloud and a portal particle drifting along the circle's tangent.
	 */
	private static void spawnParticles(ServerLevel level, Vec3 core, double radius, float angleDeg) {
		double rad = Math.toRadians(angleDeg);
		for (int i = 0; i < 6; i++) {
			double t = rad + i * (Math.PI / 3.0);
			double ring = radius * (0.35 + level.random.nextDouble() * 0.55);
			double px = core.x + Mth.cos((float) t) * ring;
			double pz = core.z + Mth.sin((float) t) * ring;
			double py = core.y + (level.random.nextDouble() - 0.5) * 0.8;
			double tx = -Mth.sin((float) t) * 0.06;
			double tz = Mth.cos((float) t) * 0.06;
			level.sendParticles(ParticleTypes.CLOUD, px, py, pz, 1, tx, 0.02, tz, 0.01);
			level.sendParticles(ParticleTypes.PORTAL, px, py, pz, 1, tx * 0.5, 0.01, tz * 0.5, 0.005);
		}
	}

	/**
	 * Writes the same values tick falls back to when keys are missing.
	 */
	public static void applyDefaults(CompoundTag data) {
		data.putDouble("vortex_radius", 5.0);
		data.putDouble("vortex_pull", 0.18);
		data.putDouble("vortex_spin", 0.55);
	}
}
