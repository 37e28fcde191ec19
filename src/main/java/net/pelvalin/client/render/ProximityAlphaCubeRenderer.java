/*
 * Draws a block entity as a textured unit cube whose vertex alpha fades with the local player's
 * distance. Rendering stops early when there is no player, when the block centre is beyond the
 * view range plus half a block, or when the computed alpha is at or below 0.02. The short overload
 * uses the default texture and draws all six faces. The long overload takes a texture and a
 * per-face predicate, which hideFacesAgainstSameBlock can supply. Each visible face becomes one
 * addQuad call, which writes four addVertex calls into a translucent entity buffer.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Predicate;

import net.pelvalin.content.parkour.ProximityBlockLogic;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/** Shared proximity block rendering: a textured unit cube that fades in as the player gets close. */
public final class ProximityAlphaCubeRenderer {

    /**
     * Texture used by the short overload. The long overload ignores it unless a caller passes it
     * in.
     */
    private static final ResourceLocation PROXIMITY_TEXTURE =
            ResourceLocation.fromNamespaceAndPath("block_effect", "textures/block/proximity_block.png");

    private ProximityAlphaCubeRenderer() {
    }

    public static void render(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer,
                              int packedLight, double viewRange) {
        // The always-true predicate draws all six faces regardless of neighbours.
        render(blockEntity, poseStack, buffer, packedLight, viewRange, PROXIMITY_TEXTURE, dir -> true);
    }

    public static void render(BlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer,
                              int packedLight, double viewRange, ResourceLocation texture,
                              Predicate<Direction> faceVisible) {
        Minecraft mc = Minecraft.getInstance();
        // Without a local player there is no position to measure from, so nothing is drawn.
        if (mc.player == null) {
            return;
        }

        // Distance is measured to the block centre, not its corner. With viewRange 4, the check
        // below culls anything farther than 4.5 blocks from that centre.
        Vec3 blockCenter = Vec3.atCenterOf(blockEntity.getBlockPos());
        double distance = mc.player.position().distanceTo(blockCenter);
        if (distance > viewRange + 0.5D) {
            return;
        }

        // View ranges above 5 blocks use the border-weighted fade.
        float alpha = viewRange > 5.0D
                ? ProximityBlockLogic.borderAlphaForDistance(distance, viewRange)
                : ProximityBlockLogic.alphaForDistance(distance, viewRange);
        // A nearly transparent cube would add vertices without visible effect, so it is skipped.
        if (alpha <= 0.02f) {
            return;
        }

        // The pose is pushed and popped unchanged, so any transform added here stays local to this
        // cube.
        poseStack.pushPose();

        RenderType renderType = RenderType.entityTranslucent(texture);
        VertexConsumer consumer = buffer.getBuffer(renderType);
        // One matrix serves all faces. Corner coordinates 0..1 are relative to the pose the caller
        // positioned.
        Matrix4f matrix = poseStack.last().pose();

        float min = 0.0f;
        float max = 1.0f;
        int overlay = OverlayTexture.NO_OVERLAY;

        // The fade comes from the vertex color alpha with the translucent render type.
        if (faceVisible.test(Direction.SOUTH)) {
            // Corners are listed counter-clockwise as seen from outside each face, and every face
            // follows the same pattern. Changing the order also changes which corner receives each
            // UV corner in addQuad.
            addQuad(consumer, matrix, min, min, max, max, min, max, max, max, max, min, max, max,
                    0.0f, 0.0f, 1.0f, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.NORTH)) {
            addQuad(consumer, matrix, max, min, min, min, min, min, min, max, min, max, max, min,
                    0.0f, 0.0f, -1.0f, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.WEST)) {
            addQuad(consumer, matrix, min, min, min, min, min, max, min, max, max, min, max, min,
                    -1.0f, 0.0f, 0.0f, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.EAST)) {
            addQuad(consumer, matrix, max, min, max, max, min, min, max, max, min, max, max, max,
                    1.0f, 0.0f, 0.0f, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.UP)) {
            addQuad(consumer, matrix, min, max, max, max, max, max, max, max, min, min, max, min,
                    0.0f, 1.0f, 0.0f, alpha, packedLight, overlay);
        }
        if (faceVisible.test(Direction.DOWN)) {
            addQuad(consumer, matrix, min, min, min, max, min, min, max, min, max, min, min, max,
                    0.0f, -1.0f, 0.0f, alpha, packedLight, overlay);
        }

        poseStack.popPose();
    }

    /** Hide faces that would be drawn against an identical proximity block (no internal grid). */
    public static Predicate<Direction> hideFacesAgainstSameBlock(BlockEntity blockEntity, Block block) {
        // A block entity not yet attached to a level has no neighbours to check, so every face
        // stays visible.
        Level level = blockEntity.getLevel();
        if (level == null) {
            return dir -> true;
        }
        BlockPos pos = blockEntity.getBlockPos();
        // The lambda reads the neighbouring block state each time a face is tested during render.
        // For example, an identical block directly above hides this cube's UP face.
        return dir -> !level.getBlockState(pos.relative(dir)).is(block);
    }

    private static void addQuad(VertexConsumer consumer, Matrix4f matrix,
                                float x1, float y1, float z1,
                                float x2, float y2, float z2,
                                float x3, float y3, float z3,
                                float x4, float y4, float z4,
                                float nx, float ny, float nz,
                                float alpha, int light, int overlay) {
        // UVs (0,1), (1,1), (1,0), (0,0) follow the corner order, so each face shows the whole
        // texture once. On side faces, the texture's bottom row runs along the low-Y edge.
        addVertex(consumer, matrix, x1, y1, z1, nx, ny, nz, 0.0f, 1.0f, alpha, light, overlay);
        addVertex(consumer, matrix, x2, y2, z2, nx, ny, nz, 1.0f, 1.0f, alpha, light, overlay);
        addVertex(consumer, matrix, x3, y3, z3, nx, ny, nz, 1.0f, 0.0f, alpha, light, overlay);
        addVertex(consumer, matrix, x4, y4, z4, nx, ny, nz, 0.0f, 0.0f, alpha, light, overlay);
    }

    private static void addVertex(VertexConsumer consumer, Matrix4f matrix,
                                  float x, float y, float z,
                                  float nx, float ny, float nz,
                                  float u, float v, float alpha, int light, int overlay) {
        // White colour leaves the texture unchanged, so alpha is the only thing the fade alters.
        // All four vertices of a face share one normal.
        consumer.addVertex(matrix, x, y, z)
                .setColor(1.0f, 1.0f, 1.0f, alpha)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(nx, ny, nz);
    }
}
