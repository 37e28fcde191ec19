package net.pelvalin.procedures;

import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Landing Touch. After a grace countdown, the first landing following a time in the air removes
 * the effect and, for players, runs {@link FallblockTeleportProcedure}.
 */
public final class LandingTouchOnEffectActiveTickProcedure {
    public static final String TAG = "be_landing_touch";
    private static final String GRACE = "grace";
    private static final String WAS_AIR = "was_air";
    public static final int GRACE_TICKS = 100;

    private LandingTouchOnEffectActiveTickProcedure() {
    }

    /** (Re)arm the grace window and reset the air flag. */
    public static void arm(LivingEntity entity) {
        CompoundTag tag = entity.getPersistentData().getCompound(TAG);
        tag.putInt(GRACE, GRACE_TICKS);
        // Arming in mid-air counts as already airborne, so the first touchdown after grace
        // triggers.
        tag.putBoolean(WAS_AIR, !entity.onGround());
        entity.getPersistentData().put(TAG, tag);
    }

    public static void execute(LivingEntity entity) {
        if (entity.level().isClientSide()) {
            return;
        }

        CompoundTag data = entity.getPersistentData();
        CompoundTag tag = data.getCompound(TAG);
        int grace = tag.getInt(GRACE);
        if (grace > 0) {
            // Countdown feedback once per second while the grace window runs.
            if (grace % 20 == 0 && entity instanceof ServerPlayer sp) {
                int sec = (grace + 19) / 20;
                sp.displayClientMessage(Component.literal("\u00A7e\u00A7l" + sec), true);
            }
            // Grace ticks consume the tick; ground state is not tracked until the countdown
            // reaches zero.
            tag.putInt(GRACE, grace - 1);
            data.put(TAG, tag);
            return;
        }

        boolean wasAir = tag.getBoolean(WAS_AIR);
        // Any airborne tick after grace sets the flag, which stays set until a landing clears all
        // counters.
        if (!entity.onGround()) {
            tag.putBoolean(WAS_AIR, true);
            data.put(TAG, tag);
            return;
        }
        if (!wasAir) {
            return; // still on the ground, no fall in flight yet
        }

        // Landed after being airborne: consume Landing Touch and teleport the player.
        entity.removeEffect(BlockEffectModMobEffects.LANDING_TOUCH);
        // Counters are removed before teleporting, so the teleport cannot retrigger a landing.
        clear(entity);
        if (entity instanceof Player player && entity.level() instanceof ServerLevel serverLevel) {
            FallblockTeleportProcedure.execute(serverLevel, player);
        }
    }

    /** Strip this effect's per-entity counters. Safe to call when they are absent. */
    public static void clear(LivingEntity entity) {
        entity.getPersistentData().remove(TAG);
    }
}
