/*
 * Draws a leaderboard block entity's display lines as floating text above the block. Each line's
 * legacy formatting codes are converted to a component, which is wrapped at 200 font units.
 * Placement works like holograms: stored offsets, then either facing the camera or a fixed yaw,
 * then a 0.025 scale. Each wrapped row is drawn twice at full brightness, as a shadow and as text,
 * and rows stack downward from the pivot with no row limit.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.content.zones.LegacyFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.util.FormattedCharSequence;

public class LeaderboardBlockEntityRenderer implements BlockEntityRenderer<LeaderboardBlockEntity> {
    private final Font font;

    public LeaderboardBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.getFont();
    }

    @Override
    public void render(LeaderboardBlockEntity be, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        List<String> lines = be.buildDisplayLines();
        if (lines.isEmpty()) return;
        poseStack.pushPose();
        poseStack.translate(0.5 + be.getOffsetX(), 1.1 + be.getOffsetY(), 0.5 + be.getOffsetZ());
        if (be.isFacePlayer()) {
            poseStack.mulPose(Minecraft.getInstance().getEntityRenderDispatcher().cameraOrientation());
            poseStack.mulPose(Axis.YP.rotationDegrees(180.0F));
        } else {
            poseStack.mulPose(Axis.YP.rotationDegrees(-be.getFixedYaw()));
        }
        // Negative x and y scaling flips the font's axes into world space, at 1/40 block per font
        // unit.
        poseStack.scale(-0.025F, -0.025F, 0.025F);

        // y counts wrapped rows across all entries. Entries of 1, 2 and 1 rows therefore land at y
        // 0 to 3, that is 0, 10, 20 and 30 font units down.
        int y = 0;
        int lineHeight = 10;
        int light = LightTexture.FULL_BRIGHT;
        for (String line : lines) {
            net.minecraft.network.chat.Component c = LegacyFormatting.toComponent(line);
            // 200 font units at this scale wrap at 5 blocks.
            List<FormattedCharSequence> wrapped = this.font.split(c, 200);
            for (FormattedCharSequence seq : wrapped) {
                int width = this.font.width(seq);
                float x = -width / 2.0F;
                float yLine = (float) (y * lineHeight);
                // The dark shadow is offset by 0.6 and drawn see-through, so it shows through
                // blocks.
                this.font.drawInBatch(seq, x + 0.6F, yLine + 0.6F, 0xFF101018, false, poseStack.last().pose(), buffer, Font.DisplayMode.SEE_THROUGH, 0, light);
                // White is only the default color; colors from the converted formatting codes
                // override it per segment.
                this.font.drawInBatch(seq, x, yLine, 0xFFFFFFFF, false, poseStack.last().pose(), buffer, Font.DisplayMode.NORMAL, 0x66000000, light);
                y++;
            }
        }
        poseStack.popPose();
    }

    @Override
    public boolean shouldRenderOffScreen(LeaderboardBlockEntity blockEntity) { return true; }

    public int getViewDistance() { return 96; }
}
