/*
 * Keeps a wand's border path in the item's custom data and turns that path into a wall of border
 * blocks. The custom data holds the recording flag, the waypoints as packed position longs, the
 * last recorded position and the last placed count. Each write goes through CustomData.update and
 * each read works on a copied tag. buildWallFromPath joins consecutive waypoints with 3D Bresenham
 * lines and fills a vertical column at each line block. clearConnectedBorderBlocks flood-fills
 * from one border block and removes the connected border blocks up to a cap.
 */
package net.pelvalin.content.parkour;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.pelvalin.block.CourseBorderFallBlock;
import net.pelvalin.init.BlockEffectParkourContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;

public final class CourseBorderPathLogic {
    private CourseBorderPathLogic() {
    }

    /**
     * A wand with no custom data or no flag reads as not recording.
     */
    public static boolean isRecording(ItemStack wand) {
        return wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                .getBoolean(CourseBorderConstants.NBT_RECORDING);
    }

    /**
     * Overwrites any earlier list with a single waypoint and leaves the last placed count as it
     * is.
     */
    public static void startRecording(ItemStack wand, BlockPos first) {
        CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
            tag.putBoolean(CourseBorderConstants.NBT_RECORDING, true);
            ListTag list = new ListTag();
            list.add(LongTag.valueOf(first.asLong()));
            tag.put(CourseBorderConstants.NBT_WAYPOINTS, list);
            tag.putLong(CourseBorderConstants.NBT_LAST_RECORDED, first.asLong());
        });
    }

    /**
     * Keeps the waypoints, so the path can still be read after building.
     */
    public static void stopRecording(ItemStack wand) {
        CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
            tag.putBoolean(CourseBorderConstants.NBT_RECORDING, false);
            tag.remove(CourseBorderConstants.NBT_LAST_RECORDED);
        });
    }

    public static void clearRecording(ItemStack wand) {
        CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
            tag.putBoolean(CourseBorderConstants.NBT_RECORDING, false);
            tag.remove(CourseBorderConstants.NBT_WAYPOINTS);
            tag.remove(CourseBorderConstants.NBT_LAST_RECORDED);
            tag.remove(CourseBorderConstants.NBT_LAST_PLACED);
        });
    }

    public static List<BlockPos> readWaypoints(ItemStack wand) {
        CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        // When the key is absent, the method returns an empty immutable list.
        if (!tag.contains(CourseBorderConstants.NBT_WAYPOINTS, Tag.TAG_LIST)) {
            return List.of();
        }
        // getList returns an empty list if the stored list holds another element type, so the cast
        // below only meets LongTag entries.
        ListTag list = tag.getList(CourseBorderConstants.NBT_WAYPOINTS, Tag.TAG_LONG);
        List<BlockPos> waypoints = new ArrayList<>(list.size());
        for (Tag entry : list) {
            waypoints.add(BlockPos.of(((LongTag) entry).getAsLong()));
        }
        return waypoints;
    }

    public static int waypointCount(ItemStack wand) {
        return readWaypoints(wand).size();
    }

    public static boolean addWaypoint(ItemStack wand, BlockPos pos) {
        List<BlockPos> existing = readWaypoints(wand);
        // Only the last waypoint is compared, so a path may revisit a block. A, B, A is kept, but
        // A, A is not.
        if (!existing.isEmpty() && existing.get(existing.size() - 1).equals(pos)) {
            return false;
        }
        if (existing.size() >= CourseBorderConstants.MAX_WAYPOINTS) {
            return false;
        }

        CustomData.update(DataComponents.CUSTOM_DATA, wand, tag -> {
            ListTag list = tag.contains(CourseBorderConstants.NBT_WAYPOINTS, Tag.TAG_LIST)
                    ? tag.getList(CourseBorderConstants.NBT_WAYPOINTS, Tag.TAG_LONG)
                    : new ListTag();
            list.add(LongTag.valueOf(pos.asLong()));
            tag.put(CourseBorderConstants.NBT_WAYPOINTS, list);
            // Also updates the position that recordPassedBlock compares against.
            tag.putLong(CourseBorderConstants.NBT_LAST_RECORDED, pos.asLong());
        });
        return true;
    }

    public static BlockPos getLastRecorded(ItemStack wand) {
        CompoundTag tag = wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        if (!tag.contains(CourseBorderConstants.NBT_LAST_RECORDED)) {
            // The key is absent after stopRecording or clearRecording.
            return null;
        }
        return BlockPos.of(tag.getLong(CourseBorderConstants.NBT_LAST_RECORDED));
    }

    public static void recordPassedBlock(ItemStack wand, BlockPos pos) {
        if (!isRecording(wand)) {
            return;
        }
        BlockPos last = getLastRecorded(wand);
        // Avoids decoding the waypoint list on every tick while the player stands still.
        if (last != null && last.equals(pos)) {
            return;
        }
        addWaypoint(wand, pos);
    }

    public static int buildWallFromPath(ServerLevel level, ItemStack wand) {
        List<BlockPos> waypoints = readWaypoints(wand);
        if (waypoints.isEmpty()) {
            return 0;
        }
        // The set drops the shared endpoint of consecutive segments and any crossing, while
        // keeping path order.
        Set<BlockPos> anchors = new LinkedHashSet<>();
        if (waypoints.size() == 1) {
            anchors.add(waypoints.get(0));
        } else {
            for (int i = 0; i < waypoints.size() - 1; i++) {
                anchors.addAll(bresenham3D(waypoints.get(i), waypoints.get(i + 1)));
            }
        }
        int placed = 0;
        for (BlockPos anchor : anchors) {
            // Each anchor gets a column from dy -30 to +30. Blocks that cannot be replaced are
            // skipped and not counted.
            for (int dy = -CourseBorderConstants.VERTICAL_PADDING; dy <= CourseBorderConstants.VERTICAL_PADDING; dy++) {
                // The cap is checked before each placement, so at most 50,000 blocks are set, and
                // a partial count is still saved.
                if (placed >= CourseBorderConstants.MAX_BLOCKS_PER_FILL) {
                    saveLastPlaced(wand, placed);
                    return placed;
                }
                BlockPos target = anchor.offset(0, dy, 0);
                BlockState current = level.getBlockState(target);
                if (!canReplace(current)) {
                    continue;
                }
                // Flag 2 sends the change to clients without neighbour updates.
                level.setBlock(target, borderStateFor(level, target), 2);
                placed++;
            }
        }
        saveLastPlaced(wand, placed);
        return placed;
    }

    private static void saveLastPlaced(ItemStack wand, int placed) {
        CustomData.update(DataComponents.CUSTOM_DATA, wand, tag ->
                tag.putInt(CourseBorderConstants.NBT_LAST_PLACED, placed));
    }

    private static boolean canReplace(BlockState state) {
        // Anything other than air, a replaceable state or water keeps its block.
        return state.isAir()
                || state.canBeReplaced()
                || state.is(Blocks.WATER);
    }

    private static BlockState borderStateFor(ServerLevel level, BlockPos pos) {
        BlockState state = BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK
                .get()
                .defaultBlockState();
        // Marks the block as waterlogged where water was, so clearing can put the water back.
        if (level.getFluidState(pos).is(Fluids.WATER)) {
            state = state.setValue(CourseBorderFallBlock.WATERLOGGED, true);
        }
        return state;
    }

    /**
     * Runs a breadth-first flood fill over the six face neighbours and returns how many blocks
     * were removed.
     */
    public static int clearConnectedBorderBlocks(ServerLevel level, BlockPos start) {
        Block border = BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK.get();
        if (!level.getBlockState(start).is(border)) {
            return 0;
        }

        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(start);
        visited.add(start);
        int removed = 0;

        BlockPos.MutableBlockPos neighbor = new BlockPos.MutableBlockPos();
        // Stops after 50,000 removals, leaving any remaining border blocks in place.
        while (!queue.isEmpty() && removed < CourseBorderConstants.MAX_CLEAR_BLOCKS) {
            BlockPos pos = queue.poll();
            BlockState state = level.getBlockState(pos);
            // Checks again, because a queued position may have changed since it was queued.
            if (!state.is(border)) {
                continue;
            }

            if (state.getValue(CourseBorderFallBlock.WATERLOGGED)) {
                level.setBlock(pos, Blocks.WATER.defaultBlockState(), 3);
            } else {
                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            }
            removed++;

            for (Direction dir : Direction.values()) {
                neighbor.setWithOffset(pos, dir);
                // The lookup works with the mutable position because BlockPos equality is by
                // coordinates. Only immutable copies are stored, so set entries never change after
                // insertion.
                if (visited.contains(neighbor)) {
                    continue;
                }
                if (level.getBlockState(neighbor).is(border)) {
                    visited.add(neighbor.immutable());
                    queue.add(neighbor.immutable());
                }
            }
        }

        return removed;
    }

    public static int getLastPlacedCount(ItemStack wand) {
        // A missing key reads as 0.
        return wand.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag()
                .getInt(CourseBorderConstants.NBT_LAST_PLACED);
    }

    /**
     * Returns the cells from from to to, both ends included, and a zero-length line yields just
     * the start. For example, (0,0,0) to (3,1,0) gives (0,0,0) twice, then (1,0,0), (2,1,0) and
     * (3,1,0).
     */
    public static List<BlockPos> bresenham3D(BlockPos from, BlockPos to) {
        List<BlockPos> line = new ArrayList<>();

        int x0 = from.getX();
        int y0 = from.getY();
        int z0 = from.getZ();
        int x1 = to.getX();
        int y1 = to.getY();
        int z1 = to.getZ();

        int dx = Math.abs(x1 - x0);
        int dy = Math.abs(y1 - y0);
        int dz = Math.abs(z1 - z0);

        // On an axis with no change, the error term never reaches zero, so that step sign is never
        // applied.
        int xs = x0 < x1 ? 1 : -1;
        int ys = y0 < y1 ? 1 : -1;
        int zs = z0 < z1 ? 1 : -1;

        int x = x0;
        int y = y0;
        int z = z0;

        line.add(new BlockPos(x0, y0, z0));

        if (x0 == x1 && y0 == y1 && z0 == z1) {
            return line;
        }

        // Step along the dominant axis, advancing the other two by their error terms
        if (dx >= dy && dx >= dz) {
            // Each error term starts at 2*minor - major. When it reaches zero or more, the minor
            // axis steps and 2*major is subtracted.
            int p1 = 2 * dy - dx;
            int p2 = 2 * dz - dx;
            while (x != x1) {
                line.add(new BlockPos(x, y, z));
                x += xs;
                if (p1 >= 0) {
                    y += ys;
                    p1 -= 2 * dx;
                }
                if (p2 >= 0) {
                    z += zs;
                    p2 -= 2 * dx;
                }
                p1 += 2 * dy;
                p2 += 2 * dz;
            }
        } else if (dy >= dx && dy >= dz) {
            int p1 = 2 * dx - dy;
            int p2 = 2 * dz - dy;
            while (y != y1) {
                line.add(new BlockPos(x, y, z));
                y += ys;
                if (p1 >= 0) {
                    x += xs;
                    p1 -= 2 * dy;
                }
                if (p2 >= 0) {
                    z += zs;
                    p2 -= 2 * dy;
                }
                p1 += 2 * dx;
                p2 += 2 * dz;
            }
        } else {
            int p1 = 2 * dy - dz;
            int p2 = 2 * dx - dz;
            while (z != z1) {
                line.add(new BlockPos(x, y, z));
                z += zs;
                if (p1 >= 0) {
                    y += ys;
                    p1 -= 2 * dz;
                }
                if (p2 >= 0) {
                    x += xs;
                    p2 -= 2 * dz;
                }
                p1 += 2 * dy;
                p2 += 2 * dx;
            }
        }

        // The loop stops on reaching the end without adding it, so the end is appended here.
        line.add(new BlockPos(x1, y1, z1));
        return line;
    }
}
