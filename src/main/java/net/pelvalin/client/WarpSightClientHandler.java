/*
 * On each client tick it saves the player's pitch and yaw the first time the effect is seen. It
 * then sets the rotation to those saved values plus sine offsets that grow with the amplifier and
 * fade over the effect's last 22 ticks. Since the base stays fixed, any mouse look during the
 * effect is overwritten every tick. The wobbleActive flag tells the first tick apart from later
 * ones and makes the restore run once when the effect is gone.
 */
package net.pelvalin.client;

import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * While under {@link net.pelvalin.init.BlockEffectModMobEffects#WARP_SIGHT}, wobble the
 * local player's camera around the rotation saved when the effect began and spawn particles
 * around them; the rotation is restored once the effect ends.
 */
@EventBusSubscriber(Dist.CLIENT)
public final class WarpSightClientHandler {
	/**
	 * Base rotation captured on the first wobbling tick; only meaningful while wobbleActive is
	 * true.
	 */
	private static float savedPitch;
	private static float savedYaw;
	private static boolean wobbleActive;

	private WarpSightClientHandler() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		LocalPlayer player = Minecraft.getInstance().player;
		// With no player, the flag resets without restoring, so a new world never gets an old
		// rotation.
		if (player == null) {
			wobbleActive = false;
			return;
		}

		var inst = player.getEffect(BlockEffectModMobEffects.WARP_SIGHT);
		if (inst == null) {
			if (wobbleActive) {
				player.setXRot(savedPitch);
				player.setYRot(savedYaw);
				player.setYHeadRot(savedYaw);
				wobbleActive = false;
			}
			return;
		}

		if (!wobbleActive) {
			savedPitch = player.getXRot();
			savedYaw = player.getYRot();
			wobbleActive = true;
		}

		int amp = inst.getAmplifier();
		float tierScale = WarpSightIntensity.wobbleScale(amp);
		// Amplifier 0 gives 0.35 times the tier scale, and amplifier 2 gives 0.75 times it.
		float strength = (0.35F + amp * 0.2F) * tierScale;
		// With 22 or more ticks left the strength is full; with 11 left it is halved, and at 0 it
		// is gone.
		strength *= Mth.clamp(inst.getDuration() / 22.0F, 0.0F, 1.0F);

		float phase = player.tickCount * 0.9F;
		// Pitch swings up to 2.5 times strength degrees and yaw up to 3.5 times strength; their
		// different frequencies keep them out of step.
		float pitchOffset = Mth.sin(phase * 1.7F) * strength * 2.5F;
		float yawOffset = Mth.sin(phase * 1.1F) * strength * 3.5F;

		// Only pitch is clamped to the vertical limits; yaw may run past any range.
		player.setXRot(Mth.clamp(savedPitch + pitchOffset, -90.0F, 90.0F));
		player.setYRot(savedYaw + yawOffset);
		player.setYHeadRot(savedYaw + yawOffset);

		// Particles spawn every 2nd tick from amplifier 1 upward, otherwise every 3rd tick.
		if (player.level().isClientSide() && player.tickCount % (amp >= 1 ? 2 : 3) == 0) {
			var random = player.getRandom();
			double x = player.getX() + (random.nextDouble() - 0.5D) * 0.6D;
			double y = player.getY() + player.getBbHeight() * 0.55D + (random.nextDouble() - 0.5D) * 0.4D;
			double z = player.getZ() + (random.nextDouble() - 0.5D) * 0.6D;
			player.level().addParticle(ParticleTypes.REVERSE_PORTAL, x, y, z, 0.0D, 0.02D, 0.0D);
			// From amplifier 1 up, about one particle tick in four also adds an end rod particle
			// at the same spot.
			if (amp >= 1 && random.nextInt(4) == 0) {
				player.level().addParticle(ParticleTypes.END_ROD, x, y, z, 0.0D, 0.01D, 0.0D);
			}
		}
	}
}
