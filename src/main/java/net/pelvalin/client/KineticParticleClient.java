/*
 * Every second client tick, scans a 29 by 15 by 29 block box around the local player for fan and
 * vortex block entities and spawns particles for each. A fan draws clouds along its facing
 * direction, reversed when its stored strength is negative. A vortex draws four points around its
 * core, with cloud and portal particles at each.
 */
package net.pelvalin.client;

import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.block.entity.VortexBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Particules client pour ventilateur / vortex autour du joueur.
 */
@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class KineticParticleClient {
	/**
	 * Persists across ticks and is never reset; only its parity matters.
	 */
	private static int tickCounter;

	private KineticParticleClient() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}
		// The box holds 29*29*15 = 12,615 positions, so skipping odd ticks halves that lookup
		// cost.
		if (++tickCounter % 2 != 0) {
			return;
		}

		BlockPos playerPos = player.blockPosition();
		int radius = 14;
		for (int x = -radius; x <= radius; x++) {
			for (int y = -7; y <= 7; y++) {
				for (int z = -radius; z <= radius; z++) {
					BlockPos pos = playerPos.offset(x, y, z);
					BlockEntity be = player.level().getBlockEntity(pos);
					if (be instanceof FanBlockEntity fan) {
						spawnFanClient(player, pos, fan);
					} else if (be instanceof VortexBlockEntity vortex) {
						spawnVortexClient(player, pos, vortex);
					}
				}
			}
		}
	}

	private static void spawnFanClient(LocalPlayer player, BlockPos pos, FanBlockEntity fan) {
		BlockState state = player.level().getBlockState(pos);
		if (!state.is(BlockEffectKineticContent.FAN_BLOCK.get()) || !state.hasProperty(BlockStateProperties.FACING)) {
			return;
		}
		Direction facing = state.getValue(BlockStateProperties.FACING);
		// Range defaults to 6 and is clamped to 2..16 blocks, so a stored 40 becomes 16.
		int range = Mth.clamp(fan.getPersistentData().contains("fan_range") ? fan.getPersistentData().getInt("fan_range") : 6, 2, 16);
		double strength = fan.getPersistentData().contains("fan_strength") ? fan.getPersistentData().getDouble("fan_strength") : 0.22D;
		if (Math.abs(strength) < 0.001D) {
			return;
		}
		// Negative strength means the fan pulls, so flow flips the particle velocity toward the
		// fan instead of away from it.
		boolean attract = strength < 0.0D;
		double magnitude = Math.abs(strength);
		Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
		Vec3 origin = Vec3.atCenterOf(pos);
		double flow = attract ? -1.0D : 1.0D;

		// The particle count grows with magnitude: the default 0.22 gives 2 + (int)0.88 = 2, while
		// 0.5 gives 4.
		for (int i = 0; i < 2 + (int) (magnitude * 4.0D); i++) {
			// Each cloud starts at a random distance along the facing axis, up to range. It is
			// jittered by up to ±0.25 on x and z and up to ±0.125 on y.
			double along = player.level().random.nextDouble() * range;
			double spread = (player.level().random.nextDouble() - 0.5D) * 0.5D;
			Vec3 sample = origin.add(dir.scale(along));
			player.level().addParticle(
				ParticleTypes.CLOUD,
				sample.x + spread,
				sample.y + spread * 0.5D,
				sample.z + spread,
				dir.x * 0.07D * flow,
				dir.y * 0.07D * flow,
				dir.z * 0.07D * flow
			);
		}
	}

	private static void spawnVortexClient(LocalPlayer player, BlockPos pos, VortexBlockEntity vortex) {
		// The radius defaults to 5 and the angle to 0 degrees when absent; the angle sets where
		// the four arms start.
		double radius = vortex.getPersistentData().contains("vortex_radius") ? vortex.getPersistentData().getDouble("vortex_radius") : 5.0D;
		float angle = vortex.getPersistentData().contains("vortex_angle") ? vortex.getPersistentData().getFloat("vortex_angle") : 0.0F;
		Vec3 core = Vec3.atCenterOf(pos);
		double rad = Math.toRadians(angle);

		for (int i = 0; i < 4; i++) {
			// The four arms are a quarter turn apart. Each point lands at 35% to 80% of the
			// radius, for example 1.75 to 4 blocks for the default 5.
			double t = rad + i * (Math.PI / 2.0D);
			double ring = radius * (0.35D + player.level().random.nextDouble() * 0.45D);
			double px = core.x + Mth.cos((float) t) * ring;
			double pz = core.z + Mth.sin((float) t) * ring;
			double py = core.y + (player.level().random.nextDouble() - 0.5D) * 0.6D;
			// The velocity (-sin t, cos t) is tangent to the circle, so clouds drift around the
			// core with a slight upward push.
			player.level().addParticle(
				ParticleTypes.CLOUD,
				px,
				py,
				pz,
				-Mth.sin((float) t) * 0.05D,
				0.02D,
				Mth.cos((float) t) * 0.05D
			);
			player.level().addParticle(
				ParticleTypes.PORTAL,
				px,
				py,
				pz,
				0.0D,
				0.01D,
				0.0D
			);
		}
	}
}
