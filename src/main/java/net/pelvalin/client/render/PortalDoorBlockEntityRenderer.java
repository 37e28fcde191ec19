/*
 * Draws a one-line, light-blue price label for a portal door. The label floats 1.18 blocks up and
 * sits 1.52 blocks behind the block against its facing, turned to match that facing. paymentText
 * turns the payment mode and amount into the label text. The label is drawn at full brightness as
 * a see-through dark shadow plus normal text.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;

public class PortalDoorBlockEntityRenderer implements BlockEntityRenderer<PortalDoorBlockEntity> {
    private final Font font;

    public PortalDoorBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(PortalDoorBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight, int packedOverlay) {
        String text = paymentText(be);
        if (text == null || text.isBlank()) {
            return;
        }
        // A state without the FACING property falls back to NORTH.
        Direction d = Direction.NORTH;
        if (be.getBlockState().hasProperty(PortalDoorBlock.FACING)) {
            d = be.getBlockState().getValue(PortalDoorBlock.FACING);
        }
        // The offset runs opposite the facing. Facing east (stepX 1) gives ox = -1.52, which puts
        // the label 1.52 blocks west of the block's center.
        double ox = -d.getStepX() * 1.52;
        double oz = -d.getStepZ() * 1.52;
        poseStack.pushPose();
        poseStack.translate(0.5 + ox, 1.18, 0.5 + oz);
        poseStack.mulPose(Axis.YP.rotationDegrees(-d.toYRot()));
        // A scale of 0.02 is 50 font units per block, a bit smaller than the hologram and
        // leaderboard text.
        poseStack.scale(-0.02F, -0.02F, 0.02F);
        int light = LightTexture.FULL_BRIGHT;
        int width = this.font.width(text);
        float x = -width / 2.0F;
        this.font.drawInBatch(Component.literal(text).getVisualOrderText(), x + 0.6F, 0.6F, 0xFF101018, false, poseStack.last().pose(), buffer, Font.DisplayMode.SEE_THROUGH, 0, light);
        this.font.drawInBatch(Component.literal(text).getVisualOrderText(), x, 0.0F, 0xFF7BD7FF, false, poseStack.last().pose(), buffer, Font.DisplayMode.NORMAL, 0x66000000, light);
        poseStack.popPose();
    }

    private static String paymentText(PortalDoorBlockEntity be) {
        String mode = be.getPaymentMode();
        // Negative amounts are clamped to 0 before any mode check.
        int amount = Math.max(0, be.getPaymentAmount());
        // "none", or an amount of 0 in any mode except "item", reads as free. For example, "coins"
        // with amount 0 gives "Portal: free"; item mode ignores the amount.
        if ("none".equals(mode) || (amount <= 0 && !"item".equals(mode))) {
            return "Portal: free";
        }
        if ("coins".equals(mode)) {
            return "Portal: " + amount + " coins";
        }
        if ("lives".equals(mode)) {
            return "Portal: " + amount + " lives";
        }
        if ("level".equals(mode)) {
            return "Portal: level " + amount;
        }
        if ("item".equals(mode)) {
            String item = be.getItemId();
            // The count is at least 1, so a stored 0 shows as "1x".
            int count = Math.max(1, be.getItemCount());
            // The item id is printed as stored. A count of 3 gives "Portal: 3x " followed by the
            // id.
            return "Portal: " + count + "x " + item;
        }
        // Any other mode, including null, with a positive amount gives the bare "Portal" label.
        return "Portal";
    }

    @Override
    public boolean shouldRenderOffScreen(PortalDoorBlockEntity blockEntity) { return true; }

    /**
     * Portal labels are drawn only within 64 blocks.
     */
    public int getViewDistance() { return 64; }
}
