/*
 * Mixin into the client camera that runs after vanilla camera setup and turns the view upside
 * down. It acts only when the camera follows a player whom InvertedGravityCamera reports as
 * inverted, and only in first person.
 */
package net.pelvalin.mixin;

import net.pelvalin.client.InvertedGravityCamera;
import net.minecraft.client.Camera;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Rolls the first-person camera upside down while {@link InvertedGravityCamera} reports inverted gravity.
 */
@Mixin(Camera.class)
public class CameraInvertedGravityMixin {
	@Inject(method = "setup", at = @At("TAIL"))
	private void block_effect$rollCameraForInvertedGravity(BlockGetter level, Entity entity, boolean detached, boolean mirror, float partialTick,
			CallbackInfo ci) {
		if (!(entity instanceof Player player))
			return;
		if (!InvertedGravityCamera.isInverted(player))
			return;
		if (detached)
			return;
		Quaternionf rot = ((Camera) (Object) this).rotation();
		// Rolls the orientation half a turn (PI radians) about the camera's local Z axis.
		// Injecting at TAIL means vanilla has already set the rotation that this roll is applied
		// on top of.
		rot.rotateLocalZ(Mth.PI);
	}
}
