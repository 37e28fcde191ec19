/*
 * Draws a ghost block entity as the block state it mimics, using the client block renderer at the
 * entity's own position with the supplied light and overlay. If there is no mimic state, or it is
 * air, nothing is drawn.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.GhostBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.state.BlockState;

public class GhostBlockEntityRenderer implements BlockEntityRenderer<GhostBlockEntity> {
    public GhostBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(GhostBlockEntity blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight, int packedOverlay) {
        BlockState mimic = blockEntity.getMimicState();
        // A missing or air mimic state returns before the pose stack is pushed, so no push is left
        // without its matching pop.
        if (mimic == null || mimic.isAir()) {
            return;
        }

        poseStack.pushPose();
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();
        dispatcher.renderSingleBlock(
                mimic,
                poseStack,
                buffer,
                packedLight,
                packedOverlay
        );
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(GhostBlockEntity blockEntity) {
        // Returning true keeps the mimicked block drawn even when the ghost's own bounds fall
        // outside the view frustum check.
        return true;
    }

    public int getViewDistance() {
        // The draw distance in blocks for this renderer, set to 128 for ghosts.
        return 128;
    }
}
