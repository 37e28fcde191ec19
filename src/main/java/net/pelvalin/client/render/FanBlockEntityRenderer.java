/*
 * Renders the fan as a cube whose facing side shows an animated propeller frame. Spin speed comes
 * from the "fan_strength" value in the block entity's persistent data, and
 * KineticPropellerTextures turns it into a frame index. The frame and the SIDE texture are then
 * passed with the facing to KineticBlockFaceRenderer.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.pelvalin.block.entity.FanBlockEntity;
import net.pelvalin.content.kinetic.KineticPropellerTextures;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class FanBlockEntityRenderer implements BlockEntityRenderer<FanBlockEntity> {

    public FanBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(FanBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers,
            int light, int overlay) {
        BlockState state = be.getBlockState();
        // Skips drawing unless the state is the fan block and has FACING; otherwise
        // getValue(FACING) below would throw.
        if (!state.is(BlockEffectKineticContent.FAN_BLOCK.get())
                || !state.hasProperty(BlockStateProperties.FACING)) {
            return;
        }

        CompoundTag data = be.getPersistentData();
        // A missing "fan_strength" key defaults to 0.22.
        double strength = data.contains("fan_strength") ? data.getDouble("fan_strength") : 0.22;
        // This equals strength times 24 and keeps the sign, so negative strength spins the other
        // way. For example, 0.22 gives 5.28 and -0.5 gives -12; zero strength gives 0.
        double spinRate = strength == 0 ? 0 : Math.abs(strength) * 24.0 * Math.signum(strength);
        int frame = KineticPropellerTextures.frameIndex(be, spinRate, partialTick);
        Direction facing = state.getValue(BlockStateProperties.FACING);

        KineticBlockFaceRenderer.renderCube(pose, buffers, light, overlay,
                KineticPropellerTextures.SIDE, facing,
                KineticPropellerTextures.frame(frame));
    }

    @Override
    public boolean shouldRenderOffScreen(FanBlockEntity be) {
        return true;
    }
}
