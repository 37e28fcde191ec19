// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/** Draws a block entity each frame, with the pose at the block's lower corner. */
public interface BlockEntityRenderer<T extends BlockEntity> {
	void render(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay);

	default boolean shouldRenderOffScreen(T blockEntity) {
		return false;
	}

	default int getViewDistance() {
		return 64;
	}

	/** Drawn while the camera is within the view distance of the block's centre. */
	default boolean shouldRender(T blockEntity, Vec3 cameraPos) {
		return Vec3.atCenterOf(blockEntity.getBlockPos()).distanceToSqr(cameraPos) < (double) getViewDistance() * getViewDistance();
	}
}
