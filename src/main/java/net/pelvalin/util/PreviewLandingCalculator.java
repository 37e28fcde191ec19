/*
 * Predicts where a living entity will land by stepping its current position and velocity forward
 * one tick at a time under gravity and air drag. In each tick, predict probes every block layer
 * the entity drops through, using hitsGround to test for a collision surface under its square
 * footprint. When a hit is found, findSurfaceY snaps it onto the top of the first solid block in
 * that column. With no hit, it stops once the path is 64 blocks below the world's minimum build
 * height, or after 160 ticks.
 */
package net.pelvalin.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class PreviewLandingCalculator {
    /**
     * Tick budget; when it runs out without a hit, predict returns the last simulated position.
     */
    private static final int MAX_STEPS = 160;
    private static final double GRAVITY = 0.08;
    private static final double AIR_DRAG = 0.91;
    private static final double AIR_DRAG_Y = 0.98;

    private PreviewLandingCalculator() {
    }

    public static Vec3 predict(LivingEntity entity) {
        Level level = entity.level();
        Vec3 pos = entity.position();
        Vec3 motion = entity.getDeltaMovement();
        double width = entity.getBbWidth() * 0.5;
        double height = entity.getBbHeight();
        for (int step = 0; step < MAX_STEPS; step++) {
            motion = motion.subtract(0.0, GRAVITY, 0.0);
            // The onGround flag is read from the live entity, so the same choice about drag holds
            // for every simulated tick.
            if (!entity.onGround()) {
                motion = new Vec3(motion.x * AIR_DRAG, motion.y * AIR_DRAG_Y, motion.z * AIR_DRAG);
            }
            Vec3 next = pos.add(motion);
            Vec3 hit = null;
            // Probes every block layer crossed during this tick, from the top down.
            int toLayer = Mth.floor(next.y - 0.05);
            // The loop runs only when the next position is lower, so the divisor in t is positive.
            // Example: falling from y 70.5 to 68.2 tries layers 70 and 69; for layer 70, t = (70.5
            // − 70.06) / 2.3 ≈ 0.19 of this tick's horizontal motion.
            for (int layer = Mth.floor(pos.y - 0.05); layer > toLayer && hit == null; layer--) {
                // Clamping at 0 keeps a probe from being placed behind the start of the tick.
                double t = Math.max(0.0, (pos.y - (layer + 0.06)) / (pos.y - next.y));
                Vec3 probe = new Vec3(pos.x + motion.x * t, layer + 0.06, pos.z + motion.z * t);
                if (hitsGround(level, probe, width, height)) {
                    hit = probe;
                }
            }
            // Covers the final layer, which the layer loop stops before, and ground reached
            // without crossing a layer.
            if (hit == null && hitsGround(level, next, width, height)) {
                hit = next;
            }
            if (hit != null) {
                // The landing height comes from the single block column under the hit point's
                // center.
                double landY = findSurfaceY(level, hit.x, hit.z, (float) hit.y);
                return new Vec3(hit.x, landY, hit.z);
            }
            // A path this far below the build floor is treated as falling into the void and its
            // current point is returned.
            if (next.y < level.getMinBuildHeight() - 64) {
                return next;
            }
            pos = next;
        }
        return pos;
    }

    /**
     * Checks only the block layer 0.05 below pos.y, across every block the footprint overlaps; it
     * counts as ground when pos.y is at or below the top of a block's collision shape, and blocks
     * with no collision shape are skipped.
     */
    private static boolean hitsGround(Level level, Vec3 pos, double halfWidth, double height) {
        double minX = pos.x - halfWidth;
        double maxX = pos.x + halfWidth;
        double minZ = pos.z - halfWidth;
        double maxZ = pos.z + halfWidth;
        int y = Mth.floor(pos.y - 0.05);
        int minBx = Mth.floor(minX);
        int maxBx = Mth.floor(maxX);
        int minBz = Mth.floor(minZ);
        int maxBz = Mth.floor(maxZ);
        for (int bx = minBx; bx <= maxBx; bx++) {
            for (int bz = minBz; bz <= maxBz; bz++) {
                BlockPos blockPos = new BlockPos(bx, y, bz);
                BlockState state = level.getBlockState(blockPos);
                VoxelShape shape = state.getCollisionShape(level, blockPos);
                if (shape.isEmpty()) {
                    continue;
                }
                if (pos.y <= blockPos.getY() + shape.max(Direction.Axis.Y)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static double findSurfaceY(Level level, double x, double z, float startY) {
        int bx = Mth.floor(x);
        int bz = Mth.floor(z);
        // Scanning starts two blocks above the hit height and walks down, returning the top of the
        // first block with a collision shape, or startY if none exists down to the minimum build
        // height.
        int by = Mth.floor(startY) + 2;
        for (int y = by; y >= level.getMinBuildHeight(); y--) {
            BlockPos pos = new BlockPos(bx, y, bz);
            BlockState state = level.getBlockState(pos);
            VoxelShape shape = state.getCollisionShape(level, pos);
            if (!shape.isEmpty()) {
                return pos.getY() + shape.max(Direction.Axis.Y);
            }
        }
        return startY;
    }
}
