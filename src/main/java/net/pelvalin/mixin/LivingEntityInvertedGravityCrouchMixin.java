/*
 * Two injections on Entity.setPose act only on players with inverted gravity active. The HEAD hook
 * only logs, and only when pose debugging is enabled. The RETURN hook inspects the resulting pose
 * and may call setPose(STANDING), which runs both hooks again. That nested pass stops because
 * STANDING matches neither correction.
 */
package net.pelvalin.mixin;

import net.pelvalin.perk.InvertedGravityActive;
import net.pelvalin.perk.InvertedGravityPoseDebug;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While gravity is inverted, resets a swimming pose outside water/lava and a crouching pose without sneaking back to
 * standing; optionally logs the incoming poses for debugging.
 */
@Mixin(Entity.class)
public class LivingEntityInvertedGravityCrouchMixin {
	@Inject(method = "setPose", at = @At("HEAD"))
	private void block_effect$logIncomingPoseWhenInverted(Pose pose, CallbackInfo ci) {
		Entity self = (Entity) (Object) this;
		if (!(self instanceof Player player))
			return;
		if (!InvertedGravityActive.isActive(player))
			return;
		if (!InvertedGravityPoseDebug.enabled())
			return;
		if (pose == Pose.SWIMMING || pose == Pose.CROUCHING) {
			InvertedGravityPoseDebug.log(player,
					"setPose HEAD requested=" + pose + " swimmingFlag=" + player.isSwimming() + " shift=" + player.isShiftKeyDown()
							+ " inWater=" + player.isInWater() + " inLava=" + player.isInLava() + " vehicle=" + (player.getVehicle() != null));
		}
	}

	@Inject(method = "setPose", at = @At("RETURN"))
	private void block_effect$dropForcedCrouchWhenInvertedGravity(Pose pose, CallbackInfo ci) {
		Entity self = (Entity) (Object) this;
		if (!(self instanceof Player player))
			return;
		if (!InvertedGravityActive.isActive(player))
			return;
		// Gliding, sleeping and riding players keep whatever pose was set.
		if (player.isFallFlying() || player.isSleeping())
			return;
		if (player.getVehicle() != null)
			return;
		if (player.getPose() == Pose.SWIMMING && !player.isInWater() && !player.isInLava()) {
			InvertedGravityPoseDebug.log(player, "setPose RETURN correcting SWIMMING -> STANDING (clear swimming flag)");
			// The swimming flag is cleared as well, because vanilla pose updates choose SWIMMING
			// again while that flag is set.
			player.setSwimming(false);
			player.setPose(Pose.STANDING);
			// Returns at once because the nested setPose call has already run both hooks.
			return;
		}
		if (player.getPose() != Pose.CROUCHING)
			return;
		// A held sneak key keeps a real crouch; only a crouch without sneaking is reset.
		if (player.isShiftKeyDown())
			return;
		InvertedGravityPoseDebug.log(player, "setPose RETURN correcting CROUCHING -> STANDING");
		player.setPose(Pose.STANDING);
	}
}
