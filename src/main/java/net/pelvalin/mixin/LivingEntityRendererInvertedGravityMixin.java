/*
 * Two TAIL injections on setupRotations add pose-stack transforms after vanilla's rotations for a
 * player. The first flips the model 180 degrees about the X axis. The second tilts the model by a
 * slide-tier angle and lowers it. They never both apply, because the slide tilt returns whenever
 * inverted gravity is active. Both rotate about a pivot at half the bounding-box height: they
 * translate up, rotate, then translate back.
 */
package net.pelvalin.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.InvertedGravityActive;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Flips the player model upside down while {@link net.pelvalin.perk.InvertedGravityActive} is set, and tilts it while
 * sliding.
 */
@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererInvertedGravityMixin<T extends LivingEntity> {
	@Inject(method = "setupRotations", at = @At("TAIL"))
	private void block_effect$flipModelWhenInvertedGravity(T entity, PoseStack poseStack, float animationProgress, float bodyYaw, float tickDelta,
			float scale, CallbackInfo ci) {
		if (!(entity instanceof Player player))
			return;
		if (!InvertedGravityActive.isActive(player))
			return;
		if (player.getVehicle() != null)
			return;
		// No flip for a swimming pose outside water and lava.
		if ((entity.getPose() == Pose.SWIMMING || player.isSwimming()) && !player.isInWater() && !player.isInLava())
			return;
		float h = entity.getBbHeight();
		// Pivot example: with h = 1.8 the stack moves up 0.91, turns 180 degrees, then moves down
		// 0.91, so the model spins about its middle and still fills the same box.
		poseStack.translate(0.0F, h * 0.5F + 0.01F, 0.0F);
		poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));
		poseStack.translate(0.0F, -h * 0.5F - 0.01F, 0.0F);
	}

	/**
	 * Tilt the player model while sliding (hitbox shrink is handled in {@link LivingEntitySlideDimensionsMixin}).
	 */
	@Inject(method = "setupRotations", at = @At("TAIL"))
	private void block_effect$tiltModelDuringSlide(
			T entity,
			PoseStack poseStack,
			float animationProgress,
			float bodyYaw,
			float tickDelta,
			float scale,
			CallbackInfo ci) {
		if (!(entity instanceof Player player))
			return;
		if (InvertedGravityActive.isActive(player))
			return;
		if (!PerkSystem.isPlayerSliding(player))
			return;
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		float tilt = PerkSystem.getSlideRenderTiltDegrees((int) vars.perkSlideTier);
		float h = entity.getBbHeight();
		poseStack.translate(0.0F, h * 0.5F + 0.01F, 0.0F);
		poseStack.mulPose(Axis.XP.rotationDegrees(tilt));
		poseStack.translate(0.0F, -h * 0.5F - 0.01F, 0.0F);
		// Lower a shortened, tilted model so it stays on the floor.
		float standingHeight = 1.8F;
		// Only a hitbox clearly shorter than standing (below 1.75) is lowered. Example: with h =
		// 0.6 and a tilt of 60, tuck is 1.2 and nudgeDown is 1.2 * 0.88 + 60 * 0.0048 = 1.056 +
		// 0.288 = 1.344.
		if (h < standingHeight - 0.05F) {
			float tuck = standingHeight - h;
			float nudgeDown = tuck * 0.88F + tilt * 0.0048F;
			poseStack.translate(0.0F, -nudgeDown, 0.0F);
		}
	}
}
