package net.pelvalin.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Sneeze = a short head-pitch pulse (rise, then fall back) repeated after an
 * idle cooldown. The amplifier scales how hard and how often the sneeze pulses.
 */
public class SneezeOnEffectActiveTickProcedure {

    private static final String TAG = "be_sneeze";

    private static final String PHASE = "phase";
    private static final String TICK = "tick";
    private static final String COOLDOWN = "cooldown";

    private static final int PHASE_IDLE = 0;
    private static final int PHASE_RISE = 1;
    private static final int PHASE_FALL = 2;

    public static void execute(LivingEntity entity, int amplifier) {
        // Players are skipped; only non-player entities get the head movement.
        if (entity instanceof Player) return;
        if (!entity.level().isClientSide()) {
            tickSneeze(entity, amplifier);
        }
    }

    /** Drives one tick of the sneeze state machine. Server-side only. */
    public static void tickSneeze(LivingEntity e, int amplifier) {
        // The effect amplifier is 0-based, so amp is 1 for the weakest level; clamping to 1..255
        // keeps the pow/exp curves below in a sane range.
        int amp = Mth.clamp(amplifier + 1, 1, 255);
        // A missing compound reads as empty, so a fresh entity starts in PHASE_IDLE with cooldown
        // 0 and sneezes on its first server tick.
        CompoundTag data = e.getPersistentData().getCompound(TAG);
        int phase = data.getInt(PHASE);
        if (phase == PHASE_IDLE) {
            int cooldown = data.getInt(COOLDOWN);
            if (cooldown > 0) {
                data.putInt(COOLDOWN, cooldown - 1);
            } else {
                beginSneeze(e, data, amp);
            }
        } else {
            advanceSneeze(e, data, amp);
        }
        // The compound is written back every tick, because the cooldown countdown and phase
        // changes live only in this copy until it is put.
        e.getPersistentData().put(TAG, data);
    }

    /** Clears any in-flight sneeze state. */
    public static void clearSneezeState(LivingEntity e) {
        e.getPersistentData().remove(TAG);
    }

    private static void beginSneeze(LivingEntity e, CompoundTag data, int amp) {
        float start = e.getXRot();
        float peak = start - sneezePeakDegrees(amp);
        // Higher levels pulse faster: amp 1 gives 5 rise and 8 fall ticks, amp 4 gives 3 and 6,
        // and by amp 10 the floors of 1 and 2 apply.
        int riseTicks = Math.max(1, 5 - amp / 2);
        int fallTicks = Math.max(2, 8 - amp / 2);
        data.putInt(PHASE, PHASE_RISE);
        data.putInt(TICK, 0);
        data.putFloat("startPitch", start);
        data.putFloat("peakPitch", peak);
        data.putInt("riseTicks", riseTicks);
        data.putInt("fallTicks", fallTicks);
        // The level is stored so the cooldown after this sneeze uses the strength it started with,
        // even if the amplifier changes mid-pulse.
        data.putInt("level", amp);
    }

    private static void advanceSneeze(LivingEntity e, CompoundTag data, int amp) {
        int phase = data.getInt(PHASE);
        // The tick is counted from 1, so the first advancing tick already moves the head; the
        // phase switches reset it to 0.
        int tick = data.getInt(TICK) + 1;
        data.putInt(TICK, tick);
        float start = data.getFloat("startPitch");
        float peak = data.getFloat("peakPitch");
        int riseTicks = data.getInt("riseTicks");
        int fallTicks = data.getInt("fallTicks");

        // Only pitch is touched — yaw / head yaw are restored afterwards.
        float keepYaw = e.getYRot();
        float keepHeadYaw = e.getYHeadRot();

        if (phase == PHASE_RISE) {
            // The min keeps t at 1 if a stored tick count ever overshoots, so the head never lerps
            // past the peak or the start.
            float t = Math.min(1f, (float) tick / (float) riseTicks);
            float u = 1f - (1f - t) * (1f - t); // ease-out: snap up out of the baseline
            // Pitch is clamped to the vanilla -90..90 range because a large peak offset from an
            // already raised head would exceed it.
            e.setXRot(Mth.clamp(Mth.lerp(u, start, peak), -90f, 90f));
            if (tick >= riseTicks) {
                data.putInt(PHASE, PHASE_FALL);
                data.putInt(TICK, 0);
            }
        } else if (phase == PHASE_FALL) {
            float t = Math.min(1f, (float) tick / (float) fallTicks);
            float u = t * t; // ease-in: release slow, settle back
            e.setXRot(Mth.clamp(Mth.lerp(u, peak, start), -90f, 90f));
            if (tick >= fallTicks) {
                data.putInt(PHASE, PHASE_IDLE);
                data.putInt(TICK, 0);
                // Falls back to the current amp when the stored level is absent, as with state
                // written before the key existed.
                int level = data.contains("level") ? data.getInt("level") : amp;
                int baseline = sneezeCooldownTicks(level);
                // Jitter is up to a third of the baseline, e.g. baseline 145 gives 0..48 extra
                // ticks; the max(1, ...) keeps nextInt's bound positive.
                int jitter = e.getRandom().nextInt(Math.max(1, baseline / 3 + 1));
                data.putInt(COOLDOWN, baseline + jitter);
                data.remove("riseTicks");
                data.remove("fallTicks");
                data.remove("startPitch");
                data.remove("peakPitch");
                data.remove("level");
            }
        }
        // Restored after the pitch write so only pitch changes, whichever branch ran.
        e.setYRot(keepYaw);
        e.setYHeadRot(keepHeadYaw);
    }

    /** Idle ticks between sneezes, measured from the end of one sneeze to the
     *  start of the next. Shrinks with level and never drops below 5. */
    public static int sneezeCooldownTicks(int amp) {
        // Example: amp 1 gives 300*e^-0.72, about 145 ticks; amp 2 about 71; from amp 6 on the
        // result is floored at 5.
        return (int) Math.max(5, 300 * Math.exp(-0.72 * amp));
    }

    /** Peak head-pitch offset in degrees (subtracted from the start pitch, so the
     *  head tips up). Grows with level and is capped at 85. */
    public static float sneezePeakDegrees(int amp) {
        // Example: amp 1 gives 5 degrees, amp 2 gives 11.5, amp 3 about 26.5, amp 4 about 61, and
        // amp 5 or more is capped at 85.
        return (float) Math.min(85.0, 5.0 * Math.pow(2.3, amp - 1));
    }
}
