package net.pelvalin.util;

import net.minecraft.util.Mth;

/**
 * Maps {@link net.minecraft.world.effect.MobEffectInstance#getAmplifier()} to a logical level
 * (L1 = amplifier 0, capped at L254) and derives per-level tick intervals for gameplay perks.
 */
public final class EffectLevelScaling {
    /**
     * Divisor for the exponent so that going from L1 to L254 (253 steps) shrinks the interval by
     * exactly one factor of ten.
     */
    private static final double LOG10_SPAN = 253.0;

    private EffectLevelScaling() {
    }

    /**
     * Amplifier 0 gives L1. Negative amplifiers give L1 and anything above 253 gives L254.
     */
    public static int levelFromAmplifier(int amplifier) {
        return Mth.clamp(amplifier + 1, 1, 254);
    }

    /**
     * Exponential interval decay: L1 = 10s between fires, L254 = 1s (20 ticks, also the lower clamp).
     */
    public static int intervalTicks(int amplifier) {
        int level = levelFromAmplifier(amplifier);
        // L1 gives 10s (200 ticks), L128 gives about 3.15s (63 ticks), and L254 gives 1s (20
        // ticks).
        double seconds = 10.0 * Math.pow(10.0, -(level - 1) / LOG10_SPAN);
        return Math.max(20, (int) Math.round(seconds * 20.0));
    }

    /**
     * Echo delay in ticks, growing with level and clamped to 2..40.
     */
    public static int echoDelayTicks(int amplifier) {
        int level = levelFromAmplifier(amplifier);
        // Integer division raises the delay by one tick every six levels: L1 gives 2 and L254
        // gives 44, which is clamped to 40.
        return Mth.clamp(2 + level / 6, 2, 40);
    }
}
