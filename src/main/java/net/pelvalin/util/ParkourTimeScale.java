package net.pelvalin.util;

import net.minecraft.util.Mth;

/**
 * Maps parkour levels to per-tick velocity retention while airborne (>1 = slight acceleration).
 */
public final class ParkourTimeScale {
    private ParkourTimeScale() {
    }

    public static float airRetain(int amplifier) {
        int level = EffectLevelScaling.levelFromAmplifier(amplifier);
        // t runs from about 0.004 at L1 up to 1.0 at L254.
        float t = level / 254.0F;
        // This gives about 1.0061 at L1 and 1.035 at L254, so airborne speed always grows slightly
        // each tick.
        return Mth.lerp(t, 1.006F, 1.035F);
    }
}
