/*
 * Moves entities standing on a platform entity by the distance the platform travelled since its
 * previous position. collideEntities gathers candidates from an enlarged box and filters them with
 * canCollideWith. collideEntity then snaps each entity whose feet are near the platform top onto
 * that top and shifts it horizontally by the same step.
 */
package net.pelvalin.content.kinetic;

import net.pelvalin.entity.KineticPlatformEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Carries entities standing on a moving platform along with it. */
public final class KineticPlatformCollider {
    private KineticPlatformCollider() {}

    public static void collideEntities(KineticPlatformEntity platform) {
        Vec3 motion = platform.position().subtract(platform.getPrevPositionVec());
        // Widened 0.35 on each side and 1.25 up and down, so entities slightly off the edge or a
        // little above are still tested; collideEntity checks against the unwidened box.
        AABB bounds = platform.getBoundingBox().inflate(0.35, 1.25, 0.35);
        for (Entity entity : platform.level().getEntities(platform, bounds, e -> canCollideWith(platform, e))) {
            collideEntity(platform, entity, motion);
        }
    }

    private static void collideEntity(KineticPlatformEntity platform, Entity entity, Vec3 platformMotion) {
        AABB carrier = platform.getBoundingBox();
        AABB actualEntity = entity.getBoundingBox();

        boolean horizontalOverlap = actualEntity.maxX > carrier.minX
                && actualEntity.minX < carrier.maxX
                && actualEntity.maxZ > carrier.minZ
                && actualEntity.minZ < carrier.maxZ;
        if (!horizontalOverlap) {
            return;
        }
        // Example: with the top at 65.0, feet from 64.45 to 65.65 are accepted, so an entity sunk
        // slightly into the platform or lifted slightly above it is still carried.
        double carrierTop = carrier.maxY;
        double entityBottom = actualEntity.minY;
        // Only entities whose feet are close to the platform's top surface are carried.
        if (entityBottom < carrierTop - 0.55 || entityBottom > carrierTop + 0.65) {
            return;
        }
        // Keeps the gap between the entity's position and its box bottom, so the box bottom lands
        // exactly on the platform top; vertical platform motion reaches the entity through this
        // snap, not through the motion vector.
        double newY = carrierTop + (entity.getY() - entityBottom);
        entity.setPos(entity.getX() + platformMotion.x, newY, entity.getZ() + platformMotion.z);
        entity.resetFallDistance();
        entity.setOnGround(true);
        entity.fallDistance = 0.0F;
        if (platformMotion.lengthSqr() > 1.0e-8) {
            // Follow the platform's horizontal motion and drop any upward velocity.
            entity.setDeltaMovement(platformMotion.x, Math.min(entity.getDeltaMovement().y, 0.0), platformMotion.z);
        }
        // Flags the entity's motion as changed so it is sent to clients.
        entity.hurtMarked = true;
    }

    /**
     * Skips dead entities, spectators, the platform itself, entities without physics and anything
     * riding a vehicle, whose position follows its mount.
     */
    private static boolean canCollideWith(KineticPlatformEntity platform, Entity entity) {
        if (!entity.isAlive() || entity.isSpectator() || entity == platform) {
            return false;
        }
        if (entity.noPhysics) {
            return false;
        }
        if (entity.getVehicle() != null) {
            return false;
        }
        return !(entity instanceof Player player && player.isSpectator());
    }
}
