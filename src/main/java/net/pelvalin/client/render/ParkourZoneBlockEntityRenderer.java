/*
 * Draws the outline box of a parkour zone in the color ZoneVisualHelper gives for its block type.
 * It draws only while ZonePreviewHelper.holdsZoneItem is true for that block's item. Bounds come
 * from ZoneVisualHelper.zoneBounds, and the lines are drawn by ZoneOutlineRenderer.renderBox. This
 * render fully replaces the parent's render and never calls it.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.ParkourZoneBlockEntity;
import net.pelvalin.client.ZonePreviewHelper;
import net.pelvalin.content.zones.ZoneVisualHelper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

public class ParkourZoneBlockEntityRenderer extends GenericZoneBlockEntityRenderer<ParkourZoneBlockEntity> {
    public ParkourZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(ParkourZoneBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight, int packedOverlay) {
        Block type = be.getBlockState().getBlock();
        float[] color = ZoneVisualHelper.outlineColor(type);
        // A null color, or a false holdsZoneItem check, draws nothing. The bounds are then never
        // computed.
        if (color == null || !ZonePreviewHelper.holdsZoneItem(type.asItem())) {
            return;
        }
        // The box is in world coordinates; a null result means there is nothing to outline.
        AABB worldBox = ZoneVisualHelper.zoneBounds(be);
        if (worldBox == null) {
            return;
        }
        // The block position goes along with the world box, because this pose stack starts at that
        // block's origin.
        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.getBlockPos(), worldBox,
                color[0], color[1], color[2], color[3]);
    }
}
