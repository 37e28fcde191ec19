/*
 * Draws a block entity's formatted text as a floating, centred label above the block. Text is
 * wrapped at 140 font units per line and capped at eight lines. The label is moved by the entity's
 * per-axis offsets, then either turned toward the camera or rotated to a fixed yaw. It is scaled
 * to 1/40 block per font unit before drawing. Each line is drawn twice: an offset see-through
 * pass, then a normal white pass with a translucent background, both full-bright.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.pelvalin.block.entity.TextbubbleBlockEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class TextbubbleBlockEntityRenderer implements BlockEntityRenderer<TextbubbleBlockEntity> {

    private final Font font;

    public TextbubbleBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(TextbubbleBlockEntity be, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight, int packedOverlay) {
        String formatted = be.getFormattedText();
        // Null, empty or whitespace-only text draws nothing.
        if (formatted == null || formatted.trim().isEmpty()) {
            return;
        }

        // At the 0.025 scale applied later, the 140-unit wrap width equals a line at most 3.5
        // blocks wide.
        List<FormattedCharSequence> lines = font.split(Component.literal(formatted), 140);
        if (lines.isEmpty()) {
            return;
        }
        // Wrapped lines beyond the eighth are dropped.
        int lineCount = Math.min(lines.size(), 8);

        poseStack.pushPose();
        // Center in block (like Text Display at ~0.5 offsets), hover above the marker, then apply the offsets.
        poseStack.translate(0.5 + be.getOffsetX(), 1.2 + be.getOffsetY(), 0.5 + be.getOffsetZ());
        if (be.isFacePlayer()) {
            // Camera orientation keeps the label parallel to the screen. The extra 180° turn about
            // Y, together with the negative X and Y scale below, sets which side the text reads
            // from.
            poseStack.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        } else {
            // The stored yaw is in degrees and is applied negated.
            poseStack.mulPose(Axis.YP.rotationDegrees(-be.getFixedYaw()));
        }

        // Text Display default: 0.025 scale, 1/40 block per pixel, centered multi-line block.
        poseStack.scale(-0.025F, -0.025F, 0.025F);
        int lineHeight = 10;
        // This centres the text block vertically on the label point. Three lines give -15, so rows
        // sit at -15, -5 and 5. One line gives -5.
        int startY = -(lineCount * lineHeight) / 2;
        // Full-bright packed light stops world lighting from darkening the label.
        int fullBright = 0xF000F0;
        // ARGB value with 0x66 alpha, giving a partly transparent black behind the white pass.
        int background = 0x66000000;

        for (int i = 0; i < lineCount; i++) {
            FormattedCharSequence line = lines.get(i);
            int width = this.font.width(line);
            // Each line is centred horizontally by shifting it left by half its width.
            float x = -width / 2.0F;
            float y = startY + i * lineHeight;
            // The first pass is shifted 0.6 units and uses SEE_THROUGH with no background. The
            // second pass uses -1, which is opaque white in ARGB, with NORMAL mode and the
            // background.
            this.font.drawInBatch(line, x + 0.6F, y + 0.6F, -15724520, false, poseStack.last().pose(), buffer, Font.DisplayMode.SEE_THROUGH, 0, fullBright);
            this.font.drawInBatch(line, x, y, -1, false, poseStack.last().pose(), buffer, Font.DisplayMode.NORMAL, background, fullBright);
        }

        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(TextbubbleBlockEntity blockEntity) {
        // The label sits 1.2 blocks up plus offsets, so it can lie outside the block's own bounds.
        // Returning true keeps it from being culled there.
        return true;
    }

    @Override
    public int getViewDistance() {
        // The label is drawn for blocks up to 96 blocks from the camera.
        return 96;
    }
}
