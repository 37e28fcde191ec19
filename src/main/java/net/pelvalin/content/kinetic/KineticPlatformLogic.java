/*
 * Lays out a kinetic platform as a 3x3 square on one level around a controller block and seeds its
 * settings. onPlace writes defaults once, guarded by the INITIALIZED flag. When the stored
 * footprint is missing or the wrong size, it saves a new one and places slabs on the eight
 * surrounding cells. computeOffsets is the only source of the layout for the other methods.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Footprint layout and defaults for the 3x3 kinetic platform. */
public final class KineticPlatformLogic {
    public static final String GROUP_HOME_KEY = "platform_group_home";

    private KineticPlatformLogic() {}

    public static void onPlace(ServerLevel level, BlockPos origin, KineticPlatformBlockEntity be) {
        CompoundTag data = be.getPersistentData();
        // Defaults are written only while INITIALIZED is false, so settings already stored are not
        // overwritten.
        if (!data.getBoolean(KineticNbt.INITIALIZED)) {
            applyDefaults(data, origin);
        }
        // Rebuild the footprint when it is missing or does not match the 3x3 layout.
        List<BlockPos> footprint = KineticNbt.loadFootprint(be);
        if (footprint.isEmpty() || footprint.size() != computeOffsets().size()) {
            rebuildFootprint(level, origin, be);
        }
    }

    public static void applyDefaults(CompoundTag data, BlockPos origin) {
        data.putBoolean(KineticNbt.INITIALIZED, true);
        // END_SET starts false, and KineticPlatformMoverLogic.activate does nothing until a
        // destination has been chosen.
        data.putBoolean(KineticNbt.END_SET, false);
        data.putDouble(KineticNbt.PLATFORM_SPEED, 2.0);
        data.putBoolean(KineticNbt.PLATFORM_SMOOTH_RETURN, true);
        data.putDouble(KineticNbt.HOME_X, origin.getX());
        data.putDouble(KineticNbt.HOME_Y, origin.getY());
        data.putDouble(KineticNbt.HOME_Z, origin.getZ());
    }

    public static void rebuildFootprint(ServerLevel level, BlockPos origin, KineticPlatformBlockEntity be) {
        List<BlockPos> offsets = computeOffsets();
        KineticNbt.saveFootprint(be, offsets);
        BlockState slab = BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get().defaultBlockState();
        for (BlockPos rel : offsets) {
            if (rel.equals(BlockPos.ZERO)) continue; // controller itself
            BlockPos cellPos = origin.offset(rel);
            // Only replaceable cells get a slab; a solid block in the way is left alone, though
            // its offset is still saved in the footprint.
            if (level.getBlockState(cellPos).canBeReplaced()) {
                level.setBlock(cellPos, slab, Block.UPDATE_ALL);
            }
        }
        // Marks the block entity as changed so the persistent data written above is saved.
        be.setChanged();
    }

    /**
     * Example: for a controller at (10, 64, 10), the controller itself and (11, 64, 9) match,
     * while (12, 64, 10) and (10, 65, 10) do not, since the offsets span x and z only.
     */
    public static boolean isFootprintBlock(BlockPos controller, BlockPos pos) {
        for (BlockPos rel : computeOffsets()) {
            if (controller.offset(rel).equals(pos)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Yields nine offsets with y 0, x outer and z inner, from (-1, 0, -1) to (1, 0, 1), with
     * BlockPos.ZERO fifth; each call returns a new list, so callers may change it.
     */
    public static List<BlockPos> computeOffsets() {
        List<BlockPos> offsets = new ArrayList<>(9);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                offsets.add(new BlockPos(x, 0, z));
            }
        }
        return offsets;
    }
}
