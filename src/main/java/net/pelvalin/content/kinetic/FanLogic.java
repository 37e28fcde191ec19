/*
 * Runs a fan block on each server tick. It reads range and strength from the block entity's
 * persistent data, advances a stored rotation angle, and pushes every living non-spectator entity
 * inside a box along the facing direction. Cloud particles are sent on even game ticks. A negative
 * strength pushes entities toward the fan. The entity is marked changed and a block update is sent
 * every tick so clients receive the new angle.
 */
package net.pelvalin.content.kinetic;

import java.util.List;

import net.pelvalin.block.entity.FanBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class FanLogic {
    private FanLogic() {
    }

    public static void tick(ServerLevel level, BlockPos pos, BlockState state, FanBlockEntity be) {
        CompoundTag data = be.getPersistentData();
        // Range defaults to 6 and is clamped to 2..16; strength defaults to 0.22 and is clamped to
        // -1..1.
        int range = Mth.clamp(data.contains("fan_range") ? data.getInt("fan_range") : 6, 2, 16);
        double strength = data.contains("fan_strength") ? data.getDouble("fan_strength") : 0.22;
        strength = Mth.clamp(strength, -1.0, 1.0);
        Direction facing = state.getValue(BlockStateProperties.FACING);
        Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
        Vec3 push = dir.scale(strength);
        // This works out to strength × 24; 0.22 gives 5.28, and after the 0.25 factor the angle
        // advances 1.32 degrees per tick.
        float rotation = (float) (Math.abs(strength) * 24.0 * Math.signum(strength == 0.0 ? 1.0 : strength));
        float angle = data.contains("angle") ? data.getFloat("angle") : 0f;
        angle += rotation * 0.25f;
        // Wrapping by 36000, a multiple of 360, keeps the float bounded without a visible jump in
        // rotation.
        if (angle > 360f * 100f) {
            angle -= 360f * 100f;
        }
        if (angle < -360f * 100f) {
            angle += 360f * 100f;
        }
        data.putFloat("angle", angle);

        if (Math.abs(strength) > 0.001) {
            BlockPos tip = pos;
            // The zone joins the fan's own block with each of the next range blocks in the facing
            // direction, each grown by 0.35; range 6 facing east covers the fan plus six blocks
            // east.
            AABB zone = new AABB(pos);
            for (int i = 0; i < range; i++) {
                tip = tip.relative(facing);
                zone = zone.minmax(new AABB(tip).inflate(0.35));
            }
            List<Entity> entities = level.getEntities(null, zone);
            for (Entity entity : entities) {
                if (!entity.isAlive() || entity.isSpectator()) {
                    continue;
                }
                // The push is added to the current velocity each tick; hurtMarked makes the server
                // send the velocity change to clients.
                entity.push(push);
                entity.hurtMarked = true;
            }
        }

        if (level.getGameTime() % 2L == 0L && Math.abs(strength) > 0.001) {
            spawnParticles(level, pos, facing, range, strength);
        }
        be.setChanged();
        level.sendBlockUpdated(pos, state, state, 3);
    }

    /** Soft wind puffs along the fan jet. */
    public static void spawnParticles(ServerLevel level, BlockPos pos, Direction facing, int range, double strength) {
        Vec3 dir = new Vec3(facing.getStepX(), facing.getStepY(), facing.getStepZ());
        Vec3 origin = Vec3.atCenterOf(pos);
        boolean reverse = strength < 0.0;
        double magnitude = Math.abs(strength);
        // The puff count grows with strength: 2 + floor(|strength| × 8), so 0.22 gives 3 puffs.
        int puffs = 2 + (int) (magnitude * 8);
        for (int i = 0; i < puffs; i++) {
            double along = level.random.nextDouble() * range;
            // One spread value is used for both x and z, so puffs scatter along a diagonal across
            // the jet.
            double spread = (level.random.nextDouble() - 0.5) * 0.6;
            Vec3 spawn = origin.add(dir.scale(along));
            double sx = spawn.x + spread;
            double sy = spawn.y + (level.random.nextDouble() - 0.5) * 0.35;
            double sz = spawn.z + spread;
            // Velocities are flipped for negative strength so particles drift toward the fan;
            // extra POOF particles appear only when blowing outward with magnitude above 0.35.
            double vx = dir.x * 0.08 * (reverse ? -1 : 1);
            double vy = dir.y * 0.08 * (reverse ? -1 : 1);
            double vz = dir.z * 0.08 * (reverse ? -1 : 1);
            level.sendParticles(ParticleTypes.CLOUD, sx, sy, sz, 1, vx, vy, vz, 0.01);
            if (!reverse && magnitude > 0.35) {
                level.sendParticles(ParticleTypes.POOF, sx, sy, sz, 1, vx * 0.5, vy * 0.5, vz * 0.5, 0.005);
            }
        }
    }

    public static void applyDefaults(CompoundTag data) {
        data.putInt("fan_range", 6);
        data.putDouble("fan_strength", 0.22);
    }
}
