package net.pelvalin.perk;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public final class PerkInvertedGravityLivingEvents {
	private PerkInvertedGravityLivingEvents() {
	}

	/**
	 * Runs at low priority so other handlers have already set the jump velocity. Subtracting twice
	 * the estimated jump velocity mirrors it, so +v becomes -v.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!InvertedGravityActive.isActive(player))
			return;
		double jumpVelocity = PerkSystem.estimateJumpVelocity(player);
		Vec3 d = player.getDeltaMovement();
		player.setDeltaMovement(d.x, d.y - 2.0 * jumpVelocity, d.z);
		player.hurtMarked = true;
	}

	/**
	 * Forces {@link Pose#STANDING} when the player is left in {@link Pose#SWIMMING} outside water/lava
	 * or in {@link Pose#CROUCHING} without sneaking. Runs late so it overrides pose updates from the tick.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onPlayerTickPost(PlayerTickEvent.Post event) {
		Player player = event.getEntity();
		if (!InvertedGravityActive.isActive(player))
			return;
		// Elytra flight, sleeping and riding set their own poses, so those are left untouched.
		if (player.isFallFlying() || player.isSleeping() || player.getVehicle() != null)
			return;
		boolean badSwim = player.getPose() == Pose.SWIMMING && !player.isInWater() && !player.isInLava();
		boolean badCrouch = player.getPose() == Pose.CROUCHING && !player.isShiftKeyDown();
		if (!badSwim && !badCrouch)
			return;
		if (InvertedGravityPoseDebug.enabled()) {
			InvertedGravityPoseDebug.log(player, "tick_post forcing STANDING (was pose=" + player.getPose() + " swimmingFlag=" + player.isSwimming() + ")");
		}
		if (badSwim) {
			// The swimming flag is cleared before the pose is set so the next tick does not put
			// the player back into the swimming pose.
			player.setSwimming(false);
		}
		player.setPose(Pose.STANDING);
	}
}
