/*
 * Maps the mod's zone blocks to outline colors and world-space boxes for previewing their area.
 * outlineColor picks a fixed RGBA for each of four zone blocks, or asks a ParkourZoneBlock for its
 * kind's color, and returns null for anything else; isPreviewZoneBlock uses that null as its test.
 * zoneBounds picks a box shape from the block entity's block: a fixed box for feather-fall, a
 * facing-dependent plate for clear and give zones, and sizes read from persistent data for effect
 * and parkour zones.
 */
package net.pelvalin.content.zones;

import net.pelvalin.block.ParkourZoneBlock;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;

/**
 * Shared bounds and outline colors for area-zone blocks.
 */
public final class ZoneVisualHelper {

    private ZoneVisualHelper() {
    }

    public static boolean isPreviewZoneBlock(Block block) {
        return outlineColor(block) != null;
    }

    /**
     * Checks the four fixed zone blocks first, then any ParkourZoneBlock; a null result means the
     * block gets no preview outline.
     */
    public static float[] outlineColor(Block block) {
        if (block == BlockEffectModBlocks.CLEARZONE.get())
            return rgba(0.85F, 0.85F, 0.85F);
        if (block == BlockEffectModBlocks.GIVEZONE.get())
            return rgba(0.35F, 0.85F, 0.4F);
        if (block == BlockEffectModBlocks.FEATHERFALLZONE.get())
            return rgba(0.65F, 0.9F, 1.0F);
        if (block == BlockEffectModBlocks.EFFECTZONE.get())
            return rgba(0.75F, 0.35F, 0.95F);
        if (block instanceof ParkourZoneBlock parkour)
            return parkour.getKind().outlineColor();
        return null;
    }

    /** World-space AABB for a zone block entity, or null if there is none. */
    public static AABB zoneBounds(BlockEntity be) {
        // A block entity with no level yields null, so an entity that hasn't been placed gets no
        // bounds.
        if (be == null || be.getLevel() == null)
            return null;
        BlockPos pos = be.getBlockPos();
        Block block = be.getBlockState().getBlock();

        // The feather-fall box is centered on the block's minimum corner; e.g. pos (10,64,10)
        // gives (5,62.5,5) to (15,65.5,15).
        if (block == BlockEffectModBlocks.FEATHERFALLZONE.get()) {
            return new AABB(
                    pos.getX() - 5,
                    pos.getY() - 1.5,
                    pos.getZ() - 5,
                    pos.getX() + 5,
                    pos.getY() + 1.5,
                    pos.getZ() + 5);
        }
        if (block == BlockEffectModBlocks.CLEARZONE.get() || block == BlockEffectModBlocks.GIVEZONE.get()) {
            // Give zones get a plate centered on the block's corner plane, while clear zones get
            // one that covers the block's own one-block width.
            return directionalPlateBounds(pos, be.getBlockState(), block == BlockEffectModBlocks.GIVEZONE.get());
        }
        if (block == BlockEffectModBlocks.EFFECTZONE.get() || block instanceof ParkourZoneBlock) {
            // The stored sizes are full widths and are halved here; e.g. sizex 8 gives a
            // half-width of 4, and a missing or non-positive value falls back to 5.
            double sx = halfSize(be, "sizex", 5);
            double sy = halfSize(be, "sizey", 5);
            double sz = halfSize(be, "sizez", 5);
            return new AABB(
                    pos.getX() - sx,
                    pos.getY() - sy,
                    pos.getZ() - sz,
                    pos.getX() + sx,
                    pos.getY() + sy,
                    pos.getZ() + sz);
        }
        return null;
    }

    private static AABB directionalPlateBounds(BlockPos pos, BlockState state, boolean giveOffsets) {
        Direction facing = Direction.NORTH;
        // The property is looked up by the name facing, so any block with a direction property of
        // that name works; without one, NORTH stays.
        Property<?> prop = state.getBlock().getStateDefinition().getProperty("facing");
        if (prop instanceof DirectionProperty dp && state.hasProperty(dp)) {
            facing = state.getValue(dp);
        }

        double x = pos.getX();
        double y = pos.getY() - 5;
        double z = pos.getZ();
        double maxY = pos.getY() + 5;

        // Each plate runs from y-5 to y+5 and 10 wide along the axis across the facing; e.g. EAST
        // at x 3 spans x 2.5 to 3.5 for a give zone and x 3 to 4 for a clear zone.
        return switch (facing) {
            case WEST, EAST -> giveOffsets
                    ? new AABB(x - 0.5, y, z - 5, x + 0.5, maxY, z + 5)
                    : new AABB(x - 0.0, y, z - 5, x + 1.0, maxY, z + 5);
            case NORTH, SOUTH -> giveOffsets
                    ? new AABB(x - 5, y, z - 0.5, x + 5, maxY, z + 0.5)
                    : new AABB(x - 5, y, z - 0.0, x + 5, maxY, z + 1.0);
            // UP or DOWN gives a flat 10 by 10 square one block high on the block's own layer.
            default -> new AABB(x - 5, pos.getY(), z - 5, x + 5, pos.getY() + 1, z + 5);
        };
    }

    private static double halfSize(BlockEntity be, String tag, double defaultHalf) {
        double raw = be.getPersistentData().getDouble(tag);
        // An absent tag reads as 0.0, so zones whose sizes were never set use the default.
        if (raw <= 0.0)
            return defaultHalf;
        return raw / 2.0;
    }

    private static float[] rgba(float r, float g, float b) {
        // Alpha is 0.9 for every fixed-color zone.
        return new float[] { r, g, b, 0.9F };
    }
}
