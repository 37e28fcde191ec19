// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Vector3f;

/** Draws a living entity's body: the pose is turned by setupRotations; a recording buffer notes where the model's feet and head end up. */
public class LivingEntityRenderer<T extends LivingEntity> extends EntityRenderer<T> {
	private final ResourceLocation texture;

	public LivingEntityRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
		super(context);
		this.texture = texture;
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) {
		return texture;
	}

	@Override
	public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		poseStack.pushPose();
		float scale = entity.getScale();
		poseStack.scale(scale, scale, scale);
		// The yaw is passed here; the game passes the interpolated body rotation.
		setupRotations(entity, poseStack, entity.tickCount + partialTick, entity.getYRot(), partialTick, scale);
		if (buffer instanceof MultiBufferSource.BufferSource source) {
			Vector3f feet = poseStack.last().pose().transformPosition(0, 0, 0, new Vector3f());
			Vector3f head = poseStack.last().pose().transformPosition(0, entity.getBbHeight(), 0, new Vector3f());
			source.drawn.add(String.format("model %s feet %.2f %.2f %.2f head %.2f %.2f %.2f", texture, feet.x, feet.y, feet.z, head.x, head.y, head.z));
		}
		poseStack.popPose();
		super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
	}

	protected void setupRotations(T entity, PoseStack poseStack, float bob, float yBodyRot, float partialTick, float scale) {
		// The game also tips dying and sleeping bodies here.
		poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - yBodyRot));
	}
}
