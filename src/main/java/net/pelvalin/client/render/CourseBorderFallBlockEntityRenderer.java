/*
 * Renders the course border fall block as a textured cube through ProximityAlphaCubeRenderer, with
 * each face shown or hidden by a predicate. The predicate comes from hideFacesAgainstSameBlock,
 * given this block type, so faces that touch another course border fall block are left out and
 * adjacent blocks read as one surface.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.pelvalin.block.entity.CourseBorderFallBlockEntity;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

public class CourseBorderFallBlockEntityRenderer implements BlockEntityRenderer<CourseBorderFallBlockEntity> {

    /**
     * Reuses the course border block texture for this block.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "block_effect",
            "textures/block/course_border_block.png");

    public CourseBorderFallBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CourseBorderFallBlockEntity blockEntity, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // The predicate is rebuilt every frame, so it follows neighbour changes immediately.
        Predicate<Direction> faceVisible = ProximityAlphaCubeRenderer.hideFacesAgainstSameBlock(
                blockEntity, BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get());
        ProximityAlphaCubeRenderer.render(blockEntity, poseStack, buffer, packedLight,
                12.0, TEXTURE, faceVisible);
    }

    @Override
    public boolean shouldRenderOffScreen(CourseBorderFallBlockEntity blockEntity) {
        // Always rendered off-screen, so the cube is never culled by the frustum check.
        return true;
    }
}
