/*
 * Applies one server tick of the warp-sight effect to a living entity. The amplifier becomes a
 * clamped tier, and the tier sets a particle scale for bursts around the entity's upper body.
 * Higher tiers also add short vision and slowness effects.
 */
package net.pelvalin.procedures;

import net.pelvalin.content.WarpSightIntensity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * Effet périodique : particules portail inversé + portail (éphémères, pas un overlay plein écran),
 * et malus de vision / mouvement par paliers selon l'intensité.
 */
public final class WarpSightOnEffectActiveTickProcedure {
	private WarpSightOnEffectActiveTickProcedure() {
	}

	public static void execute(LivingEntity entity, int amplifier) {
		if (entity == null || entity.level().isClientSide())
			return;
		ServerLevel serverLevel = (ServerLevel) entity.level();
		RandomSource rnd = serverLevel.getRandom();
		int tier = WarpSightIntensity.clampTier(amplifier);
		float scale = WarpSightIntensity.particleScale(tier);
		double cx = entity.getX();
		double cy = entity.getY() + entity.getBbHeight() * 0.55D;
		double cz = entity.getZ();
		// For example, tier 2 with scale 1.0 gives 12 reverse-portal particles, 6 portal particles
		// and 4 end-rod particles. The max calls keep small scales from dropping any count to
		// zero.
		int cloud = Math.max(2, Math.round((6 + tier * 3) * scale));
		serverLevel.sendParticles(ParticleTypes.REVERSE_PORTAL, cx, cy, cz, cloud, 0.35D, 0.45D, 0.35D, 0.04D);
		serverLevel.sendParticles(ParticleTypes.PORTAL, cx, cy, cz, Math.max(1, cloud / 2), 0.25D, 0.35D, 0.25D, 0.02D);
		serverLevel.sendParticles(ParticleTypes.END_ROD, cx, cy, cz, Math.max(1, Math.round((2 + tier) * scale)), 0.2D, 0.25D, 0.2D,
				0.01D);
		if (tier >= WarpSightIntensity.MEDIUM && rnd.nextInt(3) == 0) {
			serverLevel.sendParticles(ParticleTypes.WITCH, cx, cy, cz, 1, 0.15D, 0.2D, 0.15D, 0.0D);
		}
		int flicker = 4;
		if (WarpSightIntensity.appliesVisionFlash(tier)) {
			// The darkness amplifier is tier minus 1, held to the range 0 to 1: tier 1 gives 0,
			// and tier 2 and above give 1.
			int da = Mth.clamp(tier - 1, 0, 1);
			entity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 4, 0, false, false, false));
			entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, flicker, da, false, false, false));
		}
		if (WarpSightIntensity.appliesSlowness(tier)) {
			// A three-tick slowness renewed every third tick covers each tick without building up
			// a long duration.
			if (entity.tickCount % 3 == 0)
				entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 3, 0, false, false, false));
		}
	}
}
