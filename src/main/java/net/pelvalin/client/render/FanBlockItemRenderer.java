/*
 * Item renderer for the fan, drawn from a default fan state facing north. The pose is adjusted per
 * display context, and the cube is drawn through KineticBlockFaceRenderer with propeller frame 0,
 * so the item shows a still propeller.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.content.kinetic.KineticPropellerTextures;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class FanBlockItemRenderer extends BlockEntityWithoutLevelRenderer {

    public FanBlockItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Item stacks carry no block state, so a fixed north-facing state supplies the facing.
        BlockState state = BlockEffectKineticContent.FAN_BLOCK.get().defaultBlockState()
                .setValue(BlockStateProperties.FACING, Direction.NORTH);

        // Every context change is made between this push and the pop below, so the caller's pose
        // is restored.
        poseStack.pushPose();
        switch (displayContext) {
            // In the GUI, the model is moved to its centre, tilted -22.5 degrees on X, turned 45
            // degrees on Y and scaled to 0.78, then moved back, so that all of these happen around
            // the block centre.
            case GUI -> {
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.mulPose(Axis.XP.rotationDegrees(-22.5F));
                poseStack.mulPose(Axis.YP.rotationDegrees(45.0F));
                poseStack.scale(0.78F, 0.78F, 0.78F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
            // On the ground, scaling to 0.35 is centred in X and Z but anchored at Y = 0, so the
            // model stays resting on its base.
            case GROUND -> {
                poseStack.translate(0.5F, 0.0F, 0.5F);
                poseStack.scale(0.35F, 0.35F, 0.35F);
                poseStack.translate(-0.5F, 0.0F, -0.5F);
            }
            // In item frames, the model is scaled to 0.45 around its centre with no rotation.
            case FIXED -> {
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.scale(0.45F, 0.45F, 0.45F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
            // All other contexts, such as hand and head, use a 90-degree Y turn and 0.42 scale
            // around the centre.
            default -> {
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.mulPose(Axis.YP.rotationDegrees(90.0F));
                poseStack.scale(0.42F, 0.42F, 0.42F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
        }
        KineticBlockFaceRenderer.renderCube(poseStack, buffer, packedLight, packedOverlay,
                KineticPropellerTextures.SIDE,
                state.getValue(BlockStateProperties.FACING),
                KineticPropellerTextures.frame(0));
        poseStack.popPose();
    }
}
