/*
 * Names every key the kinetic blocks read and write in a block entity's persistent data, and
 * stores a list of block offsets under one of those keys. data() is the one accessor the helpers
 * use, and saveFootprint and loadFootprint are a matched pair: each offset becomes a compound with
 * integer x, y and z entries, and loading rebuilds the same positions in the same list order.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Shared NBT keys for kinetic blocks. */
public final class KineticNbt {
    /**
     * Private, so the class only holds constants and static helpers. Only the string values reach
     * saved data, so changing one leaves anything already stored under the old string unread;
     * several strings differ from their constant names, such as DX stored as dx1 and HOME_X as
     * inix.
     */
    private KineticNbt() {}

    // Spinner / roll blade
    public static final String BLADE_LENGTH = "blade_length";
    public static final String RPM = "rpm";
    public static final String ANGLE = "angle";
    public static final String PUSH_STRENGTH = "push_strength";

    // Cracker
    public static final String LENGTH = "length";
    public static final String WIDTH = "width";
    public static final String AXIS = "axis";
    public static final String PERIOD = "period";

    // Move (oscillator)
    public static final String DX = "dx1";
    public static final String DY = "dy1";
    public static final String DZ = "dz1";
    public static final String NB_MOVE = "nbmove";
    public static final String MOVE_ID = "moveid";
    public static final String WAIT = "waitTicks"; // countdown between moves (ticks)
    public static final String HOME_X = "inix";
    public static final String HOME_Y = "iniy";
    public static final String HOME_Z = "iniz";
    public static final String CURRENT_DX = "currentdx";
    public static final String CURRENT_DY = "currentdy";
    public static final String CURRENT_DZ = "currentdz";
    public static final String INITIALIZED = "initialized";

    public static final String FOOTPRINT = "footprint"; // relative offsets to controller
    public static final String SURFACE = "surface";

    public static final String ROPE_LENGTH = "rope_length";

    public static final String ROPE_AXIS = "rope_axis";

    // Kinetic Platform
    public static final String END_X = "end_x";
    public static final String END_Y = "end_y";
    public static final String END_Z = "end_z";
    public static final String END_SET = "end_set";
    public static final String ZIPLINE_SPEED = "zipline_speed";

    // Fan
    public static final String FAN_RANGE = "fan_range";
    public static final String FAN_STRENGTH = "fan_strength";

    public static final String PLATFORM_SPEED = "platform_speed";
    public static final String PLATFORM_SMOOTH_RETURN = "platform_smooth_return";

    // Vortex
    public static final String VORTEX_RADIUS = "vortex_radius";
    public static final String VORTEX_PULL = "vortex_pull";
    public static final String VORTEX_SPIN = "vortex_spin";

    public static final String VORTEX_ANGLE = "vortex_angle";
    // UUID of the carrier
    public static final String CARRIER = "carrier_uuid";
    public static final String CARRIED = "carried";

    /**
     * Every helper here goes through this call, so the footprint list shares the block entity's
     * persistent data with all the other keys above.
     */
    public static CompoundTag data(BlockEntity be) {
        return be.getPersistentData();
    }

    /**
     * Replaces any footprint already stored, because the list is built fresh and put under
     * FOOTPRINT; an empty input stores an empty list.
     */
    public static void saveFootprint(BlockEntity be, List<BlockPos> relative) {
        ListTag list = new ListTag();
        for (BlockPos p : relative) {
            CompoundTag t = new CompoundTag();
            t.putInt("x", p.getX());
            t.putInt("y", p.getY());
            t.putInt("z", p.getZ());
            list.add(t);
        }
        data(be).put(FOOTPRINT, list);
    }

    /**
     * Returns a new mutable list. A missing or non-list FOOTPRINT entry gives an empty list, which
     * KineticPlatformLogic.onPlace treats as a reason to rebuild.
     */
    public static List<BlockPos> loadFootprint(BlockEntity be) {
        List<BlockPos> out = new ArrayList<>();
        if (!data(be).contains(FOOTPRINT, Tag.TAG_LIST)) {
            return out;
        }
        // Asking for compound elements means a list holding any other element type reads as empty
        // instead of failing.
        ListTag list = data(be).getList(FOOTPRINT, Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            out.add(new BlockPos(t.getInt("x"), t.getInt("y"), t.getInt("z")));
        }
        return out;
    }
}
