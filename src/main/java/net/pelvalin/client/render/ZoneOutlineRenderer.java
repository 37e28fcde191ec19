/*
 * Emits line-mode geometry for editor zone overlays in three shapes. renderBox shifts an
 * axis-aligned box into origin-relative space and hands it to the vanilla voxel-shape outliner.
 * renderBorderRingOutline traces a cell-grid border from a predicate: it takes every unit edge
 * between a border cell and a non-border neighbour and draws it at the bottom and top heights.
 * While doing so it tallies, at each grid point, the directions of edges leaving that point, so
 * vertical posts appear only at turns. renderHorizontalRingOutline draws four 64-segment circles
 * joined by 16 pairs of posts. Colours arrive as 0–1 floats and are truncated to 0–255 ints before
 * reaching line, which turns each segment's direction into its vertex normals.
 */
package net.pelvalin.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.joml.Matrix4f;

/** LINES-mode outline rendering for editor zone overlays. */
public final class ZoneOutlineRenderer {

    private ZoneOutlineRenderer() {
    }

    public static void renderBox(PoseStack poseStack, MultiBufferSource buffer, BlockPos origin,
                                 AABB worldBox, float r, float g, float b, float a) {
        // The box is made relative to origin, so the pose must already sit at origin. For example,
        // world (10,64,10)–(12,66,12) with origin (10,64,10) becomes (0,0,0)–(2,2,2).
        AABB local = worldBox.move(-origin.getX(), -origin.getY(), -origin.getZ());
        VoxelShape shape = Shapes.create(local);
        renderShape(poseStack, buffer, shape, r, g, b, a);
    }

    /**
     * Follow the exact cell-grid border: outline edges at bottom and top, with
     * vertical lines where the border turns.
     */
    public static void renderBorderRingOutline(PoseStack poseStack, MultiBufferSource buffer,
                                               int scanRadius, float depth, float yBase,
                                               float r, float g, float b, float a,
                                               BiPredicate<Integer, Integer> isBorderCell) {
        // Collect edges on the cell grid: [x0,z0,x1,z1].
        List<int[]> edges = new ArrayList<>();
        // Scans a (2r+1)-square of cell offsets; radius 2 tests 25 cells. Cell (dx,dz) spans
        // dx..dx+1 and dz..dz+1 in local units.
        for (int dx = -scanRadius; dx <= scanRadius; dx++) {
            for (int dz = -scanRadius; dz <= scanRadius; dz++) {
                if (!isBorderCell.test(dx, dz)) {
                    continue;
                }
                // A side becomes an edge only when the neighbour is not a border cell. Neighbours
                // outside the scan square are still asked through the predicate. A side shared by
                // two border cells is never emitted, and each kept side belongs to exactly one
                // border cell, so no edge is added twice.
                if (!isBorderCell.test(dx, dz - 1)) {
                    edges.add(new int[] {dx, dz, dx + 1, dz});
                }
                if (!isBorderCell.test(dx, dz + 1)) {
                    edges.add(new int[] {dx, dz + 1, dx + 1, dz + 1});
                }
                if (!isBorderCell.test(dx - 1, dz)) {
                    edges.add(new int[] {dx, dz, dx, dz + 1});
                }
                if (!isBorderCell.test(dx + 1, dz)) {
                    edges.add(new int[] {dx + 1, dz, dx + 1, dz + 1});
                }
            }
        }

        float yBottom = yBase;
        float yTop = yBase + depth;
        VertexConsumer consumer = buffer.getBuffer(RenderType.lines());
        Matrix4f matrix = poseStack.last().pose();
        // The cast truncates rather than rounds; 0.5f becomes 127.
        int ri = (int) (r * 255);
        int gi = (int) (g * 255);
        int bi = (int) (b * 255);
        int ai = (int) (a * 255);

        // Keys are packed grid points. Each list holds one direction code per edge touching that
        // point.
        Map<Long, List<Integer>> pointDirs = new HashMap<>();
        for (int[] e : edges) {
            // Every edge is drawn twice, once at each height.
            line(consumer, matrix, e[0], yBottom, e[1], e[2], yBottom, e[3], ri, gi, bi, ai);
            line(consumer, matrix, e[0], yTop, e[1], e[2], yTop, e[3], ri, gi, bi, ai);
            recordEdgeDirections(pointDirs, e[0], e[1], e[2], e[3]);
        }

        // Vertical posts only where the outline does not continue straight.
        for (Map.Entry<Long, List<Integer>> entry : pointDirs.entrySet()) {
            if (!isPerimeterCorner(entry.getValue())) {
                continue;
            }
            int x = (int) (entry.getKey() >> 32);
            // The low 32 bits cast back to int restore negative z. packPoint(-1, -2) stores low
            // bits 0xFFFFFFFE, which reads back as -2.
            int z = (int) (long) entry.getKey();
            line(consumer, matrix, x, yBottom, z, x, yTop, z, ri, gi, bi, ai);
        }
    }

    /** Direction codes: 1=+X, 2=-X, 3=+Z, 4=-Z. */
    private static void recordEdgeDirections(Map<Long, List<Integer>> pointDirs,
                                             int x1, int z1, int x2, int z2) {
        // Each endpoint records the direction toward the other endpoint. Edge (3,5)–(3,6) gives
        // code 3 at (3,5) and code 4 at (3,6).
        if (x1 == x2) {
            // Edge along Z: +Z or -Z from each endpoint.
            addDirection(pointDirs, x1, z1, z1 < z2 ? 3 : 4);
            addDirection(pointDirs, x2, z2, z2 < z1 ? 3 : 4);
        } else {
            // Edge along X: +X or -X from each endpoint.
            addDirection(pointDirs, x1, z1, x1 < x2 ? 1 : 2);
            addDirection(pointDirs, x2, z2, x2 < x1 ? 1 : 2);
        }
    }

    private static void addDirection(Map<Long, List<Integer>> pointDirs, int x, int z, int dir) {
        pointDirs.computeIfAbsent(packPoint(x, z), k -> new ArrayList<>()).add(dir);
    }

    private static long packPoint(int x, int z) {
        // Masking z stops its sign bits from overwriting the x half.
        return ((long) x << 32) | (z & 0xFFFFFFFFL);
    }

    /**
     * A point with exactly two opposite edges (e.g. +X and -X) lies on a straight run
     * and is skipped; every other point counts as a corner.
     */
    private static boolean isPerimeterCorner(List<Integer> dirs) {
        // Any count other than two gets a post. For example, where two border cells touch only
        // diagonally, the shared point collects four directions.
        if (dirs.size() != 2) {
            return true;
        }
        int a = dirs.get(0);
        int b = dirs.get(1);
        // Two perpendicular directions, such as +X and +Z, form a turn and return true.
        return !((a == 1 && b == 2) || (a == 2 && b == 1)
                || (a == 3 && b == 4) || (a == 4 && b == 3));
    }

    /** Circular ring outline: outer and inner circles at bottom and top, joined by vertical posts. */
    public static void renderHorizontalRingOutline(PoseStack poseStack, MultiBufferSource buffer,
                                               int radius, float depth, float yBase,
                                               float r, float g, float b, float a) {
        float cx = 0.5f;
        float cz = 0.5f;
        // For radius 3 this gives outer 3.5 and inner 2.0. At radius 1 or less, inner is 0 or
        // negative, so renderCircle draws no inner circles.
        float outer = radius + 0.5f;
        float inner = radius - 1.0f;
        float yBottom = yBase;
        float yTop = yBase + depth;

        // Horizontal rings (top + bottom) + vertical posts between them.
        renderCircle(poseStack, buffer, cx, yBottom, cz, outer, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yBottom, cz, inner, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yTop, cz, outer, r, g, b, a);
        renderCircle(poseStack, buffer, cx, yTop, cz, inner, r, g, b, a);
        connectVerticalPosts(poseStack, buffer, cx, cz, outer, inner, yBottom, yTop, r, g, b, a, 16);
    }

    private static void connectVerticalPosts(PoseStack poseStack, MultiBufferSource buffer,
                                             float cx, float cz, float outer, float inner,
                                             float yBottom, float yTop,
                                             float r, float g, float b, float a, int posts) {
        VertexConsumer consumer = buffer.getBuffer(RenderType.lines());
        Matrix4f matrix = poseStack.last().pose();
        int ri = (int) (r * 255);
        int gi = (int) (g * 255);
        int bi = (int) (b * 255);
        int ai = (int) (a * 255);
        // With 16 posts the step is 22.5°. Each angle gets one post on the outer circle and one on
        // the inner.
        double step = (Math.PI * 2.0) / posts;
        for (int i = 0; i < posts; i++) {
            double angle = step * i;
            float ox = cx + (float) (Math.cos(angle) * outer);
            float oz = cz + (float) (Math.sin(angle) * outer);
            float ix = cx + (float) (Math.cos(angle) * inner);
            float iz = cz + (float) (Math.sin(angle) * inner);
            line(consumer, matrix, ox, yBottom, oz, ox, yTop, oz, ri, gi, bi, ai);
            line(consumer, matrix, ix, yBottom, iz, ix, yTop, iz, ri, gi, bi, ai);
        }
    }

    private static void renderCircle(PoseStack poseStack, MultiBufferSource buffer,
                                     float cx, float y, float cz, float radius,
                                     float r, float g, float b, float a) {
        if (radius <= 0.0f) {
            return;
        }
        VertexConsumer consumer = buffer.getBuffer(RenderType.lines());
        Matrix4f matrix = poseStack.last().pose();
        int ri = (int) (r * 255);
        int gi = (int) (g * 255);
        int bi = (int) (b * 255);
        int ai = (int) (a * 255);

        // The loop starts at angle 0, point (cx+radius, cz), and its last step at 2π lands back
        // there, closing the circle with 64 segments.
        int segments = 64;
        double step = (Math.PI * 2.0) / segments;
        float prevX = cx + radius;
        float prevZ = cz;
        for (int i = 1; i <= segments; i++) {
            double angle = step * i;
            float x = cx + (float) (Math.cos(angle) * radius);
            float z = cz + (float) (Math.sin(angle) * radius);
            line(consumer, matrix, prevX, y, prevZ, x, y, z, ri, gi, bi, ai);
            prevX = x;
            prevZ = z;
        }
    }

    /** One LINES-mode segment. */
    public static void line(VertexConsumer consumer, Matrix4f matrix,
                             float x1, float y1, float z1,
                             float x2, float y2, float z2,
                             int r, int g, int b, int a) {
        // LINES needs a normal on each vertex; it carries the segment's unit direction.
        float dx = x2 - x1;
        float dy = y2 - y1;
        float dz = z2 - z1;
        // Dividing by the length leaves a unit vector, and both vertices share it as their normal.
        float len = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        dx /= len;
        dy /= len;
        dz /= len;
        consumer.addVertex(matrix, x1, y1, z1).setColor(r, g, b, a).setNormal(dx, dy, dz);
        consumer.addVertex(matrix, x2, y2, z2).setColor(r, g, b, a).setNormal(dx, dy, dz);
    }

    public static void renderShape(PoseStack poseStack, MultiBufferSource buffer, VoxelShape shape,
                                   float r, float g, float b, float a) {
        VertexConsumer consumer = buffer.getBuffer(RenderType.lines());
        // The zero offsets draw the shape at its own coordinates under the current pose. The push
        // and pop keep the outliner's pose use local to this call.
        poseStack.pushPose();
        LevelRenderer.renderVoxelShape(poseStack, consumer, shape, 0, 0, 0, r, g, b, a, false);
        poseStack.popPose();
    }
}
