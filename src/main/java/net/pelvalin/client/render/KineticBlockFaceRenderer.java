package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/** Draws a textured unit cube whose one face shows a different texture (the fan/propeller frame). */
public final class KineticBlockFaceRenderer {

    private KineticBlockFaceRenderer() {
    }

    /**
     * The cube spans 0..1 in block-local space; frameFace gets frameTex, the five other faces
     * sideTex.
     */
    public static void renderCube(PoseStack poseStack, MultiBufferSource buffer, int light, int overlay,
                                  ResourceLocation sideTex, Direction frameFace, ResourceLocation frameTex) {
        Matrix4f matrix = poseStack.last().pose();
        for (Direction dir : Direction.values()) {
            // The buffer is fetched per face because the frame face may use another texture, and
            // each texture has its own render type.
            VertexConsumer consumer = buffer.getBuffer(RenderType.entityTranslucent(dir == frameFace ? frameTex : sideTex));
            float[] c = corners(dir);
            // The normal is the direction's unit step, for example (0, 1, 0) for UP.
            float nx = dir.getStepX();
            float ny = dir.getStepY();
            float nz = dir.getStepZ();
            // Corners 1 and 2 take the bottom row of the texture (v = 1), corners 3 and 4 the top
            // row, as in ProximityAlphaCubeRenderer.
            addVertex(consumer, matrix, c[0], c[1], c[2], nx, ny, nz, 0.0f, 1.0f, light, overlay);
            addVertex(consumer, matrix, c[3], c[4], c[5], nx, ny, nz, 1.0f, 1.0f, light, overlay);
            addVertex(consumer, matrix, c[6], c[7], c[8], nx, ny, nz, 1.0f, 0.0f, light, overlay);
            addVertex(consumer, matrix, c[9], c[10], c[11], nx, ny, nz, 0.0f, 0.0f, light, overlay);
        }
    }

    /**
     * The four corners of a face, listed so the front faces outward along the face normal.
     */
    private static float[] corners(Direction dir) {
        return switch (dir) {
            // Each row is four x, y, z triples running counter-clockwise when the face is seen
            // from outside the cube.
            case SOUTH -> new float[]{0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 1, 1};
            case NORTH -> new float[]{1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1, 0};
            case WEST -> new float[]{0, 0, 0, 0, 0, 1, 0, 1, 1, 0, 1, 0};
            case EAST -> new float[]{1, 0, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1};
            case UP -> new float[]{0, 1, 1, 1, 1, 1, 1, 1, 0, 0, 1, 0};
            case DOWN -> new float[]{0, 0, 0, 1, 0, 0, 1, 0, 1, 0, 0, 1};
        };
    }

    private static void addVertex(VertexConsumer consumer, Matrix4f matrix, float x, float y, float z,
                                  float nx, float ny, float nz, float u, float v, int light, int overlay) {
        // Opaque white vertex colour leaves the texture unchanged, so any transparency comes from
        // the texture's alpha.
        consumer.addVertex(matrix, x, y, z)
                .setColor(1.0f, 1.0f, 1.0f, 1.0f)
                .setUv(u, v)
                .setOverlay(overlay)
                .setLight(light)
                .setNormal(nx, ny, nz);
    }
}
