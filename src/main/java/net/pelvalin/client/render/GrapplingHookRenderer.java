/*
 * Draws a grappling hook's rope as a gray line strip from the hook to a point on its owner's body,
 * sagging slightly, and then runs the base entity rendering. Hook and owner positions are
 * interpolated by the partial tick, so the rope follows both smoothly between ticks. The strip is
 * built in the hook's local frame from the offset to the owner. A hook with no owner draws nothing
 * at all, not even the base rendering.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.pelvalin.entity.GrapplingHookEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public class GrapplingHookRenderer extends EntityRenderer<GrapplingHookEntity> {
    private static final ResourceLocation TEXTURE = ResourceLocation.withDefaultNamespace("textures/entity/lead_knot.png");
    /**
     * One shared lines render type; every rope segment is written into its buffer through
     * ZoneOutlineRenderer.line.
     */
    private static final RenderType LINE = RenderType.lines();

    public GrapplingHookRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(GrapplingHookEntity hook, float entityYaw, float partialTick,
                       PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Entity owner = hook.getOwner();
        // This early return also skips super.render, so an ownerless hook is invisible.
        if (owner == null) return;

        poseStack.pushPose();

        VertexConsumer consumer = buffer.getBuffer(LINE);
        Matrix4f matrix = poseStack.last().pose();

        // Interpolated positions
        double hx = Mth.lerp(partialTick, hook.xOld, hook.getX());
        double hy = Mth.lerp(partialTick, hook.yOld, hook.getY());
        double hz = Mth.lerp(partialTick, hook.zOld, hook.getZ());

        double ox = Mth.lerp(partialTick, owner.xOld, owner.getX());
        // The rope attaches at 0.65 of the owner's eye height above their feet. For example, an
        // eye height of 1.62 puts the attachment about 1.05 blocks up.
        double oy = Mth.lerp(partialTick, owner.yOld, owner.getY()) + owner.getEyeHeight() * 0.65;
        double oz = Mth.lerp(partialTick, owner.zOld, owner.getZ());

        // These are the hook-to-owner offsets as floats. The pose stack already sits at the hook,
        // so the rope starts at the local origin and ends at (dx, dy, dz).
        float dx = (float) (ox - hx);
        float dy = (float) (oy - hy);
        float dz = (float) (oz - hz);

        int segments = 16;
        for (int i = 0; i < segments; i++) {
            // t runs from 0 to 1 in sixteenths. For i = 15, t0 is 0.9375 and t1 is 1.0, so the
            // last segment ends exactly at the owner.
            float t0 = (float) i / segments;
            float t1 = (float) (i + 1) / segments;

            // Slight sag in the middle
            float sag0 = Mth.sin(t0 * Mth.PI) * 0.15f;
            float sag1 = Mth.sin(t1 * Mth.PI) * 0.15f;

            float x0 = dx * t0;
            // Sag is sin(pi*t)*0.15, which is zero at both ends and 0.15 blocks at t = 0.5.
            // Subtracting it lowers the middle of the rope, not the ends.
            float y0 = dy * t0 - sag0;
            float z0 = dz * t0;
            float x1 = dx * t1;
            float y1 = dy * t1 - sag1;
            float z1 = dz * t1;

            // RGB 90, 90, 90 at alpha 255 gives an opaque mid-gray line.
            ZoneOutlineRenderer.line(consumer, matrix, x0, y0, z0, x1, y1, z1, 90, 90, 90, 255);
        }

        poseStack.popPose();
        // The base rendering runs after popPose, so it gets the pose stack as it was passed in.
        super.render(hook, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation getTextureLocation(GrapplingHookEntity entity) {
        return TEXTURE;
    }
}
