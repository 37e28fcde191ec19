/*
 * Draws a blinder block as a purple outline through the outline post-effect, but only while
 * BlinderClientState reports the block's position as visible through fog. Both render and
 * shouldRenderOffScreen use that same check, so a block hidden by the check is neither drawn nor
 * kept off-screen.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.BlinderBlockEntity;
import net.pelvalin.client.BlinderClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;

public class BlinderBlockEntityRenderer implements BlockEntityRenderer<BlinderBlockEntity> {

    public BlinderBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void render(BlinderBlockEntity blockEntity, float partialTick,
            PoseStack poseStack, MultiBufferSource buffer,
            int packedLight, int packedOverlay) {
        if (!BlinderClientState.isVisibleThroughFog(blockEntity.getBlockPos())) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        OutlineBufferSource outline = mc.renderBuffers().outlineBufferSource();
        // Sets the outline colour to opaque purple before the block is written into the outline
        // buffer.
        outline.setColor(220, 70, 255, 255);

        BlockState state = blockEntity.getBlockState();

        // 15728880 is full block and sky light, so the outline is not darkened by local lighting.
        mc.getBlockRenderer().renderSingleBlock(
            state,
            poseStack,
            outline,
            15728880,
            OverlayTexture.NO_OVERLAY
        );

        // Asks the level renderer to run the outline pass this frame; without this request, the
        // geometry written to the outline buffer would not be composited.
        mc.levelRenderer.requestOutlineEffect();
    }

    @Override
    public boolean shouldRenderOffScreen(BlinderBlockEntity blockEntity) {
        return BlinderClientState.isVisibleThroughFog(blockEntity.getBlockPos());
    }

    @Override
    public int getViewDistance() {
        // Keeps the outline rendering up to 128 blocks away.
        return 128;
    }
}
