// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's body: the pose is turned to the body's yaw by setupRotations, then the model would be drawn there. */
public class LivingEntityRenderer<T extends LivingEntity> extends EntityRenderer<T> {
	private final ResourceLocation texture;
	/** The model's transform from the last render (where the model would have been drawn). */
	public org.joml.Matrix4f lastModelPose;

	public LivingEntityRenderer(EntityRendererProvider.Context context, ResourceLocation texture, float shadowRadius) {
		super(context);
		this.texture = texture;
		this.shadowRadius = shadowRadius;
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) {
		return texture;
	}

	/** The pose the model is drawn with, after setupRotations and the flip models are drawn with. */
	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		float bodyYaw = entity.getYRot();
		float scale = entity.getScale();
		poseStack.scale(scale, scale, scale);
		setupRotations(entity, poseStack, entity.tickCount + partialTick, bodyYaw, partialTick, scale);
		poseStack.scale(-1.0F, -1.0F, 1.0F);
		poseStack.translate(0.0F, -1.501F, 0.0F);
		lastModelPose = new org.joml.Matrix4f(poseStack.last().pose());
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick, float scale) {
		poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yBodyRot));
	}
}
