/*
 * Marks a teleport with a particle burst at the start point, the warp sight effect, and a second
 * burst at the end point. The shorter onTeleport overloads fill in defaults and use one point for
 * both ends, then call aroundTeleport. aroundTeleport does the work only on the server. It clamps
 * duration to 5–200 ticks and the amplifier to 0–4 through WarpSightIntensity.
 */
package net.pelvalin.content;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/** Brief warp-sight pop at start and end of instant teleports. */
public final class TeleportVisionHelper {
	/**
	 * 22 ticks, a little over one second at 20 ticks per second.
	 */
	public static final int DEFAULT_DURATION_TICKS = 22;

	private TeleportVisionHelper() {
	}

	public static void onTeleport(LivingEntity entity) {
		// Uses the entity's current position, so both bursts land at the same spot.
		onTeleport(entity, entity.getX(), entity.getY(), entity.getZ());
	}

	public static void onTeleport(LivingEntity entity, double x, double y, double z) {
		onTeleport(entity, x, y, z, DEFAULT_DURATION_TICKS, WarpSightIntensity.MILD);
	}

	public static void onTeleport(LivingEntity entity, double x, double y, double z, int durationTicks, int amplifier) {
		aroundTeleport(entity, x, y, z, x, y, z, durationTicks, amplifier);
	}

	public static void aroundTeleport(LivingEntity entity, double fromX, double fromY, double fromZ,
			double toX, double toY, double toZ, int durationTicks, int amplifier) {
		if (entity == null || entity.level().isClientSide()) {
			return;
		}
		ServerLevel level = (ServerLevel) entity.level();
		int duration = Mth.clamp(durationTicks, 5, 200);
		int amp = WarpSightIntensity.clampTier(amplifier);
		// Bursts are raised by half the bounding box height to center them on the body; a 1.8-tall
		// entity gets +0.9.
		double h = entity.getBbHeight() * 0.5;
		spawnBurst(level, fromX, fromY + h, fromZ, amp);
		// Not ambient, with visible particles and an icon.
		entity.addEffect(new MobEffectInstance(
				BlockEffectModMobEffects.WARP_SIGHT,
				duration,
				amp,
				false,
				true,
				true));
		spawnBurst(level, toX, toY + h, toZ, amp);
	}

	public static void spawnBurst(ServerLevel level, double x, double y, double z, int amplifier) {
		int amp = WarpSightIntensity.clampTier(amplifier);
		float scale = WarpSightIntensity.particleScale(amp);
		// amp 0 gives scale 0.5: count round(24×0.5) = 12, with half = 6. amp 4 gives
		// round(64×1.0) = 64, with half = 32. The floors keep every particle type present.
		int count = Math.max(4, Math.round((24 + amp * 10) * scale));
		int half = Math.max(2, count / 2);
		level.sendParticles(ParticleTypes.REVERSE_PORTAL, x, y, z, count, 0.5, 0.6, 0.5, 0.08);
		level.sendParticles(ParticleTypes.PORTAL, x, y, z, half, 0.4, 0.5, 0.4, 0.05);
		level.sendParticles(ParticleTypes.END_ROD, x, y, z, Math.max(2, Math.round((8 + amp * 4) * scale)), 0.35, 0.4, 0.35, 0.03);
		level.sendParticles(ParticleTypes.ENCHANT, x, y, z, Math.max(3, Math.round((12 + amp * 6) * scale)), 0.45, 0.5, 0.45, 0.5);
	}
}
