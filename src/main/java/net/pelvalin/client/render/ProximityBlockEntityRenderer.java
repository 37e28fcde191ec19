/*
 * Hooks the proximity block entity into block entity rendering by handing every frame to the
 * shared fading-cube renderer with a fixed 4-block view range. The provider context is not used.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.ProximityBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renders the proximity block body as an alpha-faded cube
 * (fade via vertex color alpha + translucent entity render type).
 */
public class ProximityBlockEntityRenderer implements BlockEntityRenderer<ProximityBlockEntity> {

    public ProximityBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(ProximityBlockEntity blockEntity, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Because 4.0 is not above 5, the plain distance fade is chosen rather than the
        // border-weighted one, and the cube disappears beyond 4.5 blocks.
        ProximityAlphaCubeRenderer.render(blockEntity, poseStack, buffer, packedLight, 4.0D);
    }

    @Override
    public boolean shouldRenderOffScreen(ProximityBlockEntity blockEntity) {
        // Returning true opts out of off-screen culling for this renderer.
        return true;
    }
}
