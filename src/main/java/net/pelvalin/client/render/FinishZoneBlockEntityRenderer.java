/*
 * Draws the finish zone's bounding box as an outline. The box is computed in world coordinates
 * from the block position and its FACING, and is passed to ZoneOutlineRenderer together with the
 * block position.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.FinishZoneBlock;
import net.pelvalin.block.entity.FinishZoneBlockEntity;
import net.pelvalin.content.parkourrun.FinishZoneBounds;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class FinishZoneBlockEntityRenderer implements BlockEntityRenderer<FinishZoneBlockEntity> {

    public FinishZoneBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(FinishZoneBlockEntity be, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        BlockState state = be.getBlockState();
        // Guards the FACING lookup below, which would fail on a block that is not a
        // FinishZoneBlock.
        if (!(state.getBlock() instanceof FinishZoneBlock)) {
            return;
        }

        Direction facing = state.getValue(FinishZoneBlock.FACING);
        // The box depends on facing, so rotating the block moves the zone it outlines.
        AABB worldBox = FinishZoneBounds.getBounds(be.getBlockPos(), facing);

        ZoneOutlineRenderer.renderBox(poseStack, buffer, be.getBlockPos(), worldBox,
            0.2f, 0.85f, 0.35f, 0.9f);
    }

    @Override
    public boolean shouldRenderOffScreen(FinishZoneBlockEntity blockEntity) {
        // Rendered off-screen because the zone box is larger than the block, so its outline can be
        // visible when the block itself is not.
        return true;
    }

    @Override
    public int getViewDistance() {
        return 128;
    }
}
