/*
 * Draws a propeller block entity as a cube through KineticBlockFaceRenderer.renderCube. It passes
 * the SIDE texture, Direction.UP and an animation frame texture. The frame index comes from
 * KineticPropellerTextures.frameIndex, using the rpm in the block entity's persistent data and the
 * partial tick, so the frame can change between ticks.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.PropellerBlockEntity;
import net.pelvalin.content.kinetic.KineticPropellerTextures;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;

public class PropellerBlockEntityRenderer implements BlockEntityRenderer<PropellerBlockEntity> {
    public PropellerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(PropellerBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers, int light, int overlay) {
        CompoundTag data = be.getPersistentData();
        // A missing "rpm" key defaults to 24.0. A stored value is used as is, including zero or
        // negative values.
        double rpm = data.contains("rpm") ? data.getDouble("rpm") : 24.0;
        int frame = KineticPropellerTextures.frameIndex(be, rpm, partialTick);
        // The light and overlay handed to render are passed straight through, so the cube is lit
        // like the block position.
        KineticBlockFaceRenderer.renderCube(pose, buffers, light, overlay, KineticPropellerTextures.SIDE, Direction.UP, KineticPropellerTextures.frame(frame));
    }

    @Override
    public boolean shouldRenderOffScreen(PropellerBlockEntity be) { return true; }

    /**
     * Propellers are drawn up to 96 blocks away.
     */
    public int getViewDistance() { return 96; }
}
