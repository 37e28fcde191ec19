/*
 * Draws the checkpoint zone's border outline every frame by delegating to ZoneOutlineRenderer.
 * CheckpointZoneBounds::isBorderCell decides which cells of the ring count as border.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.CheckpointZoneBlockEntity;
import net.pelvalin.content.parkourrun.CheckpointZoneBounds;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

public class CheckpointZoneBlockEntityRenderer implements BlockEntityRenderer<CheckpointZoneBlockEntity> {

    public CheckpointZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CheckpointZoneBlockEntity be, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The push/pop pair confines any pose changes made by the outline renderer to this block
        // entity.
        poseStack.pushPose();
        ZoneOutlineRenderer.renderBorderRingOutline(poseStack, buffer, 5, 1f, 0.001f, 0.95f, 0.78f, 0.12f, 0.92f,
            CheckpointZoneBounds::isBorderCell);
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(CheckpointZoneBlockEntity blockEntity) {
        // Always rendered off-screen because the ring extends beyond the block itself, so it must
        // not be culled with the block's own bounds.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
