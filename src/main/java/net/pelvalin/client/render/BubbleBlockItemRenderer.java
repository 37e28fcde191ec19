/*
 * Draws the item form of the four text blocks as a shrunken cube. renderByItem builds a texture
 * location from the item's registry path, pushes the pose, applies a transform picked by the
 * display context, draws through KineticBlockFaceRenderer.renderCube, then pops the pose.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Item form of the text blocks (textbubble, chat message, choice bubble, hologram). The placed
 * blocks only show their text, so the item draws a small cube with the block's own texture.
 */
public final class BubbleBlockItemRenderer extends BlockEntityWithoutLevelRenderer {

    public BubbleBlockItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // One renderer serves all four items; the texture is named after the item, for example
        // textures/block/chat_message.png.
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the path of the item id is kept; the namespace is always block_effect, whatever
        // namespace the item itself was registered under.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("block_effect", "textures/block/" + id.getPath() + ".png");

        // Every transform below is undone by the matching popPose, so the caller's pose stack
        // leaves this method as it came in.
        poseStack.pushPose();
        switch (displayContext) {
            case GUI -> {
                // Each case moves to a pivot, transforms, then moves back, so the cube turns and
                // shrinks about that pivot: here its centre.
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.mulPose(Axis.XP.rotationDegrees(-22.5F));
                poseStack.mulPose(Axis.YP.rotationDegrees(45.0F));
                poseStack.scale(0.78F, 0.78F, 0.78F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
            case GROUND -> {
                // The pivot sits at y = 0, so the cube rests on the ground: at 0.35 it spans y 0
                // to 0.35 and x, z 0.325 to 0.675.
                poseStack.translate(0.5F, 0.0F, 0.5F);
                poseStack.scale(0.35F, 0.35F, 0.35F);
                poseStack.translate(-0.5F, 0.0F, -0.5F);
            }
            case FIXED -> {
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.scale(0.45F, 0.45F, 0.45F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
            default -> {
                poseStack.translate(0.5F, 0.5F, 0.5F);
                poseStack.scale(0.42F, 0.42F, 0.42F);
                poseStack.translate(-0.5F, -0.5F, -0.5F);
            }
        }
        // Side and frame get the same texture, so the NORTH frame face matches the other five.
        KineticBlockFaceRenderer.renderCube(poseStack, buffer, packedLight, packedOverlay, texture, Direction.NORTH, texture);
        poseStack.popPose();
    }
}
