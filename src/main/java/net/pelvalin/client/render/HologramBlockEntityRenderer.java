/*
 * Draws a hologram block entity's text as floating lines above the block, wrapped at 140 font
 * units and capped at eight lines. The text either turns toward the camera or holds a stored yaw.
 * Each frame with non-blank text also passes the block entity to
 * HologramDiscoveryClient.tryDiscover before drawing. Every line is drawn twice at full
 * brightness: a dark see-through shadow offset by 0.6, then white text with a translucent black
 * background.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.pelvalin.block.entity.HologramBlockEntity;
import net.pelvalin.client.HologramDiscoveryClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class HologramBlockEntityRenderer implements BlockEntityRenderer<HologramBlockEntity> {
    private final Font font;

    public HologramBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(HologramBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                       int packedLight, int packedOverlay) {
        String text = be.getFormattedText();
        // Text that is null, empty or only whitespace returns before the discovery call, so such
        // holograms are never passed to it.
        if (text == null || text.trim().isEmpty()) {
            return;
        }

        HologramDiscoveryClient.tryDiscover(be);

        Component comp = Component.literal(text);
        List<FormattedCharSequence> lines = this.font.split(comp, 140);
        if (lines.isEmpty()) {
            return;
        }

        // Wrapped lines past the eighth are dropped. For example, 11 wrapped lines show only the
        // first 8.
        int total = Math.min(lines.size(), 8);
        poseStack.pushPose();

        // Center of the block, floating over it
        poseStack.translate(0.5 + be.getOffsetX(), 1.2 + be.getOffsetY(), 0.5 + be.getOffsetZ());

        if (be.isFacePlayer()) {
            // Copying the camera orientation makes the text plane face the viewer. The extra 180
            // degree yaw turns the text front-side toward the camera.
            poseStack.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0f));
        } else {
            poseStack.mulPose(Axis.YP.rotationDegrees(-be.getFixedYaw()));
        }

        // At a scale of 0.025, one font unit is 1/40 block, so the 140 unit wrap width is 3.5
        // blocks. Negating x and y converts the font's downward y and its text direction into
        // world space.
        poseStack.scale(-0.025f, -0.025f, 0.025f);

        int lineHeight = 10;
        // With 3 lines, startY is -15, so the lines sit at -15, -5 and 5, centered on the pivot.
        int startY = -(total * lineHeight) / 2; // vertically center relative to pivot

        int displayLight = LightTexture.FULL_BRIGHT;
        for (int i = 0; i < total; i++) {
            FormattedCharSequence seq = lines.get(i);
            int width = this.font.width(seq);
            // Each line is centered on its own width, so lines of different lengths stay aligned
            // on the pivot.
            float x = -width / 2.0f;
            float y = (float) (startY + i * lineHeight);

            // Drop shadow
            this.font.drawInBatch(seq, x + 0.6f, y + 0.6f, 0xFF101018, false, poseStack.last().pose(), buffer, Font.DisplayMode.SEE_THROUGH, 0, displayLight);
            // Main text
            this.font.drawInBatch(seq, x, y, 0xFFFFFFFF, false, poseStack.last().pose(), buffer, Font.DisplayMode.NORMAL, 0x66000000, displayLight);
        }

        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(HologramBlockEntity blockEntity) {
        return true;
    }

    public int getViewDistance() {
        return 96;
    }
}
