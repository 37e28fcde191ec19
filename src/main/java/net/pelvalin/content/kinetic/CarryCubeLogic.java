/*
 * Lets a player pick up a carry cube block and drag it by moving the real block through the world.
 * The link is stored on both sides. The cube's persistent data holds "carried" and the carrier's
 * UUID, and the player's persistent data holds the cube's packed position under HELD_POS.
 * tryToggleGrab sets or clears both sides together. tickPlayer runs on each player tick: it drops
 * the player's link when the cube no longer names that player, and otherwise moves the cube one
 * block toward a point in front of the player's eyes, storing where it landed.
 */
package net.pelvalin.content.kinetic;

import java.util.UUID;

import net.pelvalin.block.CarryCubeBlock;
import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class CarryCubeLogic {
    // Update neighbours and clients, and suppress drops.
    private static final int UPDATE_FLAGS = 35;
    /**
     * Key in the player's persistent data holding the held cube's position as BlockPos.asLong.
     */
    public static final String HELD_POS = "carry_cube_pos";

    private CarryCubeLogic() {
    }

    public static void tickPlayer(ServerPlayer player) {
        CompoundTag player_data = player.getPersistentData();
        if (!player_data.contains(HELD_POS)) {
            return;
        }

        BlockPos currentPos = BlockPos.of(player_data.getLong(HELD_POS));
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        BlockEntity raw = level.getBlockEntity(currentPos);
        // If the cube is gone or its record no longer names this player, the stale link is
        // cleared; otherwise tryToggleGrab would keep refusing new grabs because HELD_POS is still
        // present.
        if (!(raw instanceof CarryCubeBlockEntity cube) || !isCarriedBy(cube, player)) {
            player_data.remove(HELD_POS);
            return;
        }

        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        // The point lies 1.8 blocks along the look vector, shifted by -0.5 on each axis so the
        // block's centre, not its corner, lands there. For example, an eye at (0.5, 65.6, 0.5)
        // looking along +X gives (2.3, 65.6, 0.5), then (1.8, 65.1, 0.0), so the target is block
        // (1, 65, 0).
        Vec3 holdTarget = eye.add(look.scale(1.8)).subtract(0.5, 0.5, 0.5);
        BlockPos targetPos = BlockPos.containing(holdTarget);

        // The cube moves at most one block per tick and catches up over several ticks when the
        // target is farther away.
        if (!targetPos.equals(currentPos)) {
            BlockPos movedPos = stepToward(level, cube, currentPos, targetPos);
            // Stores where the cube actually ended up, which is the old position when the way is
            // blocked.
            player_data.putLong(HELD_POS, movedPos.asLong());
        }
    }

    /**
     * Returns true after a grab or release. It returns false when the block is not a carry cube,
     * when another player (or an unparseable UUID) holds it, or when this player already holds a
     * cube.
     */
    public static boolean tryToggleGrab(ServerLevel level, BlockPos pos, Player player) {
        BlockEntity raw = level.getBlockEntity(pos);
        if (!(raw instanceof CarryCubeBlockEntity cube)) {
            return false;
        }

        CompoundTag block_data = cube.getPersistentData();
        boolean carried = block_data.getBoolean("carried");
        if (carried) {
            UUID carrierId = parseUuid(block_data.getString("carrier_uuid"));
            if (carrierId == null || !carrierId.equals(player.getUUID())) {
                return false;
            }
            release(level, cube, player);
            return true;
        }

        // A player can hold only one cube, because HELD_POS holds a single position.
        if (player.getPersistentData().contains(HELD_POS)) {
            return false;
        }

        grab(level, cube, player);
        return true;
    }

    private static void grab(ServerLevel level, CarryCubeBlockEntity cube, Player player) {
        CompoundTag block_data = cube.getPersistentData();
        block_data.putBoolean("carried", true);
        block_data.putString("carrier_uuid", player.getUUID().toString());
        cube.setChanged();
        BlockPos pos = cube.getBlockPos();
        // The CARRIED block state property mirrors the persistent "carried" flag, so clients can
        // show it.
        BlockState state = level.getBlockState(pos).setValue(CarryCubeBlock.CARRIED, true);
        level.setBlock(pos, state, UPDATE_FLAGS);
        player.getPersistentData().putLong(HELD_POS, cube.getBlockPos().asLong());
    }

    private static void release(ServerLevel level, CarryCubeBlockEntity cube, Player player) {
        CompoundTag block_data = cube.getPersistentData();
        block_data.putBoolean("carried", false);
        block_data.remove("carrier_uuid");
        cube.setChanged();
        BlockPos pos = cube.getBlockPos();
        BlockState state = level.getBlockState(pos).setValue(CarryCubeBlock.CARRIED, false);
        level.setBlock(pos, state, UPDATE_FLAGS);
        player.getPersistentData().remove(HELD_POS);
    }

    /** Moves the cube one block toward the target and returns where it ended up. */
    private static BlockPos stepToward(ServerLevel level, CarryCubeBlockEntity cube, BlockPos current, BlockPos target) {
        // Integer.compare yields -1, 0 or 1, so each axis moves at most one block and diagonal
        // steps are allowed; from (0,64,0) toward (3,64,-2) the next cell is (1,64,-1).
        int dx = Integer.compare(target.getX(), current.getX());
        int dy = Integer.compare(target.getY(), current.getY());
        int dz = Integer.compare(target.getZ(), current.getZ());
        if (dx == 0 && dy == 0 && dz == 0) {
            return current;
        }

        BlockPos next = current.offset(dx, dy, dz);
        BlockState nextState = level.getBlockState(next);
        // Air and replaceable blocks count as passable; other carry cubes block the way.
        if (!nextState.isAir() && !nextState.canBeReplaced()) {
            // When the diagonal cell is blocked, only the X step is retried if X changes,
            // otherwise only the Z step. A purely vertical move that is blocked gives up, and a
            // blocked X step does not fall back to Z.
            if (dx != 0) {
                next = current.offset(dx, 0, 0);
            } else if (dz != 0) {
                next = current.offset(0, 0, dz);
            } else {
                return current;
            }

            nextState = level.getBlockState(next);
            if (!nextState.isAir() && !nextState.canBeReplaced()) {
                return current;
            }
        }

        relocate(level, cube, current, next);
        return next;
    }

    private static void relocate(ServerLevel level, CarryCubeBlockEntity cube, BlockPos from, BlockPos to) {
        if (from.equals(to)) {
            return;
        }

        HolderLookup.Provider lookup = level.registryAccess();
        BlockState state = level.getBlockState(from);
        CompoundTag tag = new CompoundTag();
        // The block entity's saved data and a copy of its persistent data are taken first, because
        // replacing the old position with air removes that block entity.
        cube.saveAdditional(tag, lookup);
        CompoundTag persistent = cube.getPersistentData().copy();
        // The flag goes on the old entity just before it is replaced; it is stripped from the copy
        // below so the moved cube does not inherit it.
        cube.getPersistentData().putBoolean("suppress_drop_once", true);
        cube.setChanged();

        level.setBlock(from, Blocks.AIR.defaultBlockState(), UPDATE_FLAGS);
        level.setBlock(to, state, UPDATE_FLAGS);
        BlockEntity raw = level.getBlockEntity(to);
        if (raw instanceof CarryCubeBlockEntity moved) {
            moved.loadAdditional(tag, lookup);
            CompoundTag movedPersistent = moved.getPersistentData();
            persistent.remove("suppress_drop_once");
            // Each persistent key is copied into the new entity, so "carried" and "carrier_uuid"
            // follow the cube and isCarriedBy still matches on the next tick.
            for (String key : persistent.getAllKeys()) {
                movedPersistent.put(key, persistent.get(key).copy());
            }
            moved.setChanged();
        }
    }

    public static boolean isCarriedBy(CarryCubeBlockEntity cube, Player player) {
        CompoundTag tag = cube.getPersistentData();
        if (!tag.getBoolean("carried")) {
            return false;
        }
        UUID id = parseUuid(tag.getString("carrier_uuid"));
        return id != null && id.equals(player.getUUID());
    }

    /**
     * A malformed string yields null instead of throwing, and callers treat null as "not carried
     * by this player".
     */
    private static UUID parseUuid(String raw) {
        try {
            return UUID.fromString(raw);
        } catch (IllegalArgumentException error) {
            return null;
        }
    }

    /**
     * New cubes start out not carried.
     */
    public static void applyDefaults(CompoundTag tag) {
        tag.putBoolean("carried", false);
    }
}
