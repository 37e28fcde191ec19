package net.pelvalin.mixin;

import net.pelvalin.client.CameraViewEffectClientHandler;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pushes the detached camera farther from the player when {@link CameraViewEffectClientHandler} asks for a minimum
 * distance beyond the vanilla third-person distance (both views move the camera back, away from the player).
 */
@Mixin(Camera.class)
public abstract class CameraViewEffectDistanceMixin {
	/** Vanilla third-person camera distance. */
	private static final float VANILLA_THIRD_PERSON_DISTANCE = 4.0F;

	/**
	 * Vanilla Camera.move shifts the camera along its own axes, with x as forward/backward.
	 */
	@Shadow
	protected abstract void move(float dx, float dy, float dz);

	@Inject(method = "setup", at = @At("TAIL"))
	private void block_effect$enforceCameraDistance(BlockGetter level, Entity entity, boolean detached, boolean inverseView, float partialTick,
			CallbackInfo ci) {
		if (!detached)
			return;
		float minDistance = CameraViewEffectClientHandler.getMinimumCameraDistance();
		// Distances at or below the vanilla 4.0 leave the camera where vanilla put it.
		if (minDistance <= VANILLA_THIRD_PERSON_DISTANCE)
			return;
		// Only the part beyond vanilla is added, since vanilla already moved the camera 4.0; a
		// minimum of 6.0 moves it 2.0 more.
		float extra = minDistance - VANILLA_THIRD_PERSON_DISTANCE;
		// Camera.move works along the camera's own axes, which the front view (inverseView) has
		// already turned to face the player, so both views move back along x.
		move(-extra, 0.0F, 0.0F);
	}
}
