/*
 * Each step of render can end the draw early: first the block must have an outline colour, then
 * the player must hold its item, and finally the zone bounds must be non-null. Only when all three
 * pass does the box outline go to ZoneOutlineRenderer in that colour. The same renderer class
 * serves any block entity type, so it is generic over T.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.client.ZonePreviewHelper;
import net.pelvalin.content.zones.ZoneVisualHelper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

/**
 * Draws a colored outline of the zone bounds for any BlockEntity whose block has an outline color.
 * <p>
 * Only renders when the local player is holding the matching marker item.
 */
public class GenericZoneBlockEntityRenderer<T extends BlockEntity> implements BlockEntityRenderer<T> {

    public GenericZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(T be, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Block block = be.getBlockState().getBlock();
        // A null colour means the block has no zone outline, and nothing is drawn.
        float[] color = ZoneVisualHelper.outlineColor(block);
        if (color == null) return;

        // The matching marker item is the block's own item, found through asItem.
        if (!ZonePreviewHelper.holdsZoneItem(block.asItem())) return;

        AABB worldBox = ZoneVisualHelper.zoneBounds(be);
        // A null box means the zone bounds could not be determined, and drawing is skipped.
        if (worldBox == null) return;

        // Reads the colour array by index 0 to 3, so outlineColor must return at least four
        // values.
        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.getBlockPos(), worldBox,
            color[0], color[1], color[2], color[3]);
    }

    @Override
    public boolean shouldRenderOffScreen(T blockEntity) {
        // Rendered off-screen because the zone box can extend well past the block itself.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
