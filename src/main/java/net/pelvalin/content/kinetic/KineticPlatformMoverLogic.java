/*
 * Switches a kinetic platform between its block form and a moving entity. activate places back any
 * entity already running for the same controller, captures and clears the 3x3 footprint, and
 * spawns a newly configured entity. suppress and suppressByGroupHome do the reverse through
 * placeAndDiscard, finding the entity near a position or by its group home anywhere inside the
 * world border.
 */
package net.pelvalin.content.kinetic;

import java.util.List;

import net.pelvalin.block.entity.KineticPlatformBlockEntity;
import net.pelvalin.entity.KineticPlatformEntity;
import net.pelvalin.init.BlockEffectModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.AABB;

/** Turns a kinetic platform into a moving entity and places it back as blocks. */
public final class KineticPlatformMoverLogic {
    /**
     * Key in the player's persistent data that holds the picked controller position as a packed
     * long.
     */
    public static final String PLAYER_PICK = "be_platform_pick";

    private KineticPlatformMoverLogic() {}

    public static void activate(ServerLevel level, KineticPlatformBlockEntity platform) {
        CompoundTag data = platform.getPersistentData();
        if (!data.getBoolean(KineticNbt.END_SET)) return;
        BlockPos home = platform.getBlockPos();

        // Place back any platform entity already moving for this controller before spawning a new one.
        suppressByGroupHome(level, home.asLong());
        // Reads the block entity at home again after the placement above, and keeps the passed one
        // only if home no longer holds a platform block entity.
        platform = level.getBlockEntity(home) instanceof KineticPlatformBlockEntity fresh ? fresh : platform;
        // The footprint is captured before it is cleared, so the list records the blocks as they
        // stood.
        List<KineticPlatformEntity.StoredBlock> blocks = KineticPlatformEntity.captureFootprint(level, home, platform);
        KineticPlatformEntity.clearFootprint(level, home);
        KineticPlatformEntity entity = BlockEffectModEntities.KINETIC_PLATFORM.get().create(level);
        if (entity == null) return;
        entity.configure(level, home, platform, blocks);
        level.addFreshEntity(entity);
    }

    public static boolean suppress(ServerLevel level, BlockPos near) {
        KineticPlatformEntity entity = findNear(level, near);
        if (entity == null) return false;
        return entity.placeAndDiscard(level);
    }

    /**
     * Searches the whole world border area, so an entity far from its home is still found. Only
     * the first match is placed back, and the method returns true as soon as any match exists,
     * whatever placeAndDiscard returns.
     */
    public static boolean suppressByGroupHome(ServerLevel level, long groupHome) {
        for (KineticPlatformEntity entity : level.getEntitiesOfClass(
                KineticPlatformEntity.class, entitySearchArea(level),
                e -> e.isAlive() && e.getGroupHome() == groupHome)) {
            entity.placeAndDiscard(level);
            return true;
        }
        return false;
    }

    public static boolean isMoving(ServerLevel level, BlockPos near) {
        return findNear(level, near) != null;
    }

    /** Returns the first live platform entity within 2.5 blocks of the given position, or null. */
    public static KineticPlatformEntity findNear(ServerLevel level, BlockPos near) {
        // AABB(near) is the block's unit box, so inflating it by 2.5 covers a 6x6x6 box; for near
        // (0, 64, 0), x runs from -2.5 to 3.5. When several entities match, the query order
        // decides which one is returned.
        for (KineticPlatformEntity entity : level.getEntitiesOfClass(KineticPlatformEntity.class, new AABB(near).inflate(2.5), e -> e.isAlive())) {
            return entity;
        }
        return null;
    }

    public static void previewDestination(ServerLevel level, BlockPos center) {
        for (BlockPos rel : KineticPlatformLogic.computeOffsets()) {
            BlockPos cellPos = center.offset(rel);
            // Marks each of the nine destination cells with two particles centred just above the
            // block top at y + 1.02, spread 0.35 horizontally and 0.05 vertically, with zero
            // speed.
            level.sendParticles(ParticleTypes.END_ROD, cellPos.getX() + 0.5, cellPos.getY() + 1.02, cellPos.getZ() + 0.5,
                    2, 0.35, 0.05, 0.35, 0.0);
        }
    }

    /**
     * The whole area inside the world border, over the full build height.
     */
    private static AABB entitySearchArea(ServerLevel level) {
        WorldBorder border = level.getWorldBorder();
        return new AABB(border.getMinX(), level.getMinBuildHeight(), border.getMinZ(),
                border.getMaxX(), level.getMaxBuildHeight(), border.getMaxZ());
    }
}
