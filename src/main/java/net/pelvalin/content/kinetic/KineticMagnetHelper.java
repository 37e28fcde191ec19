/*
 * Supports a magnet item acting on kinetic blocks. It recognises kinetic blocks and platform
 * parts, checks whether a player holding the magnet is within MAGNET_RANGE, and turns blocks into
 * falling block entities that keep their block entity data. A platform slab resolves to its
 * controller, so the whole platform detaches together, following the controller's stored footprint
 * or the default offsets. applyGroupPull and computePullMotion then steer falling blocks toward a
 * target with a pull that fades linearly to zero at MAGNET_RANGE.
 */
package net.pelvalin.content.kinetic;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.entity.CarryCubeBlockEntity;
import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.mixin.FallingBlockEntityDataAccessor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Helper logic for the magnet acting on kinetic blocks. */
public final class KineticMagnetHelper {
    /**
     * In blocks; used both to grow the player search box and as the distance where the pull falls
     * to zero.
     */
    public static final double MAGNET_RANGE = 8.0;

    private KineticMagnetHelper() {
    }

    /**
     * Null and air are rejected; otherwise the block must be one of eight fixed kinetic blocks.
     */
    public static boolean isKineticBlock(BlockState state) {
        if (state == null || state.isAir()) {
            return false;
        }
        Block block = state.getBlock();
        return block == BlockEffectKineticContent.PROPELLER_BLOCK.get()
                || block == BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get()
                || block == BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get()
                || block == BlockEffectKineticContent.ROPE_ANCHOR_BLOCK.get()
                || block == BlockEffectKineticContent.ZIPLINE_ANCHOR_BLOCK.get()
                || block == BlockEffectKineticContent.FAN_BLOCK.get()
                || block == BlockEffectKineticContent.VORTEX_BLOCK.get()
                || block == BlockEffectKineticContent.CARRY_CUBE_BLOCK.get();
    }

    public static boolean isPlatformSlab(BlockState state) {
        return state.getBlock() == BlockEffectKineticContent.KINETIC_PLATFORM_SLAB.get();
    }

    public static boolean isPlatformController(BlockState state) {
        return state.getBlock() == BlockEffectKineticContent.KINETIC_PLATFORM_BLOCK.get();
    }

    public static boolean isMagnetHeld(Player player) {
        return isMagnetStack(player.getMainHandItem()) || isMagnetStack(player.getOffhandItem());
    }

    private static boolean isMagnetStack(ItemStack stack) {
        return stack.is(BlockEffectNewContent.MAGNET.get());
    }

    public static boolean isMagnetNearby(ServerLevel level, BlockPos pos) {
        // The box grows the block by 8 on every side, a 17-block cube rather than a sphere, so
        // players near its corners still count.
        AABB box = new AABB(pos).inflate(MAGNET_RANGE);
        for (Player player : level.getEntitiesOfClass(Player.class, box)) {
            if (isMagnetHeld(player)) {
                return true;
            }
        }
        return false;
    }

    public static List<BlockPos> platformFootprint(KineticPlatformBlockEntity platform) {
        List<BlockPos> footprint = KineticNbt.loadFootprint(platform);
        // An empty stored footprint falls back to the default offsets from
        // KineticPlatformLogic.computeOffsets.
        return footprint.isEmpty() ? KineticPlatformLogic.computeOffsets() : footprint;
    }

    /**
     * Returns the block entity itself when it is a controller. For a slab, it scans the 5×5×5 cube
     * around it and accepts the first controller (x, then y, then z order) whose footprint offset
     * lands exactly on the slab. Anything else returns null.
     */
    public static KineticPlatformBlockEntity findPlatformController(ServerLevel level, BlockPos pos) {
        BlockEntity direct = level.getBlockEntity(pos);
        if (direct instanceof KineticPlatformBlockEntity platform) {
            return platform;
        }
        if (!isPlatformSlab(level.getBlockState(pos))) {
            return null;
        }
        for (int x = -2; x <= 2; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -2; z <= 2; z++) {
                    BlockPos check = pos.offset(x, y, z);
                    BlockEntity be = level.getBlockEntity(check);
                    if (be instanceof KineticPlatformBlockEntity platform) {
                        for (BlockPos rel : platformFootprint(platform)) {
                            if (check.offset(rel).equals(pos)) {
                                return platform;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static boolean canMagnetDetach(ServerLevel level, BlockPos pos, BlockState state) {
        // A slab can be detached only when some controller claims it.
        if (isPlatformSlab(state)) {
            return findPlatformController(level, pos) != null;
        }
        if (!isKineticBlock(state) || !state.hasBlockEntity()) {
            return false;
        }
        // Unbreakable blocks and carried cubes stay in place.
        if (state.getDestroySpeed(level, pos) < 0.0f) {
            return false;
        }
        BlockEntity be = level.getBlockEntity(pos);
        if (be instanceof CarryCubeBlockEntity cube && cube.getPersistentData().getBoolean("carried")) {
            return false;
        }
        return true;
    }

    public static FallingBlockEntity spawnFallingLikeIron(ServerLevel level, BlockPos pos, BlockState state) {
        if (state.isAir()) {
            return null;
        }
        BlockEntity be = level.getBlockEntity(pos);
        CompoundTag blockEntityTag = null;
        if (be != null) {
            HolderLookup.Provider lookup = level.registryAccess();
            // The full block entity data is captured before the block turns into a falling entity,
            // and the old entity is flagged with suppress_drop_once.
            blockEntityTag = be.saveWithFullMetadata(lookup);
            be.getPersistentData().putBoolean("suppress_drop_once", true);
            be.setChanged();
        }
        // A null result leads to one retry after removing the block, and the result can still be
        // null.
        FallingBlockEntity falling = FallingBlockEntity.fall(level, pos, state);
        if (falling == null) {
            level.removeBlock(pos, false);
            falling = FallingBlockEntity.fall(level, pos, state);
        }
        // The saved data is attached through the mixin accessor so the falling block carries its
        // block entity data when it lands.
        if (falling != null && blockEntityTag != null && !blockEntityTag.isEmpty()) {
            ((FallingBlockEntityDataAccessor) falling).setBlockData(blockEntityTag);
        }
        return falling;
    }

    public static List<FallingBlockEntity> detachPlatformAsFallingBlocks(ServerLevel level, KineticPlatformBlockEntity controller) {
        BlockPos center = controller.getBlockPos();
        List<FallingBlockEntity> result = new ArrayList<>();
        // Air cells and cells whose fall returns null are left out of the result.
        for (BlockPos rel : platformFootprint(controller)) {
            BlockPos cellPos = center.offset(rel);
            BlockState state = level.getBlockState(cellPos);
            if (state.isAir()) {
                continue;
            }
            FallingBlockEntity falling = spawnFallingLikeIron(level, cellPos, state);
            if (falling != null) {
                result.add(falling);
            }
        }
        return result;
    }

    public static FallingBlockEntity detachAsFallingBlock(ServerLevel level, BlockPos pos, BlockState state) {
        KineticPlatformBlockEntity platform = findPlatformController(level, pos);
        if (platform != null) {
            List<FallingBlockEntity> group = detachPlatformAsFallingBlocks(level, platform);
            // The whole platform is still spawned, but only the first falling block is returned,
            // or null if none spawned.
            return group.isEmpty() ? null : group.get(0);
        }
        return spawnFallingLikeIron(level, pos, state);
    }

    /** Pulls a group of falling blocks toward a target, weaker with distance. */
    public static void applyGroupPull(List<FallingBlockEntity> group, Vec3 target, double maxPull, double verticalBias) {
        if (group.isEmpty()) {
            return;
        }
        Vec3 centroid = Vec3.ZERO;
        for (FallingBlockEntity fb : group) {
            centroid = centroid.add(fb.position());
        }
        // The centroid is the average position of the group; distance is measured from it, not
        // from each block.
        centroid = centroid.scale(1.0 / group.size());

        Vec3 toTarget = target.subtract(centroid);
        double dist = toTarget.length();
        // Below 0.25 blocks or beyond MAGNET_RANGE nothing is applied, which also avoids dividing
        // by a near-zero distance.
        if (dist < 0.25) {
            return;
        }
        if (dist > MAGNET_RANGE) {
            return;
        }

        Vec3 dir = toTarget.scale(1.0 / dist);
        // Linear falloff: maxPull 0.4 at distance 2 gives 0.4 × (1 − 2/8) = 0.3; at distance 8 it
        // gives 0.
        double strength = maxPull * (1.0 - (dist / MAGNET_RANGE));
        Vec3 pull = dir.scale(strength);
        for (FallingBlockEntity fb : group) {
            // Every block gets the same pull so the group moves together. verticalBias × strength
            // is added to y, then the whole velocity, including what the block already had, is
            // damped by 0.92.
            Vec3 motion = fb.getDeltaMovement().add(pull.x, pull.y + (verticalBias * strength), pull.z);
            fb.setDeltaMovement(motion.scale(0.92));
            fb.hurtMarked = true;
        }
    }

    /**
     * The same math for a single point, returning the velocity change without applying it or
     * damping; it returns zero outside 0.25..MAGNET_RANGE.
     */
    public static Vec3 computePullMotion(Vec3 from, Vec3 target, double maxPull, double verticalBias) {
        Vec3 toTarget = target.subtract(from);
        double dist = toTarget.length();
        if (dist < 0.25 || dist > MAGNET_RANGE) {
            return Vec3.ZERO;
        }
        Vec3 dir = toTarget.scale(1.0 / dist);
        double strength = maxPull * (1.0 - (dist / MAGNET_RANGE));
        Vec3 pull = dir.scale(strength);
        return new Vec3(pull.x, pull.y + (verticalBias * strength), pull.z);
    }
}
