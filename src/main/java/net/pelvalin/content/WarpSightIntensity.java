/*
 * Turns a warp sight amplifier into scale factors and on/off switches. Every method first clamps
 * to 0–4, so 0 is mild, 1 medium, and 2 through 4 all get full scale. Slowness starts at 2 and the
 * vision flash at 1.
 */
package net.pelvalin.content;

import net.minecraft.util.Mth;

/** Scales warp-sight visuals, particles, and mild movement disruption by amplifier. */
public final class WarpSightIntensity {
	public static final int MILD = 0;
	public static final int MEDIUM = 1;
	public static final int STRONG = 2;

	private WarpSightIntensity() {
	}

	public static int clampTier(int amplifier) {
		return Mth.clamp(amplifier, MILD, 4);
	}

	public static float particleScale(int amplifier) {
		return switch (clampTier(amplifier)) {
			case MILD -> 0.5F;
			case MEDIUM -> 0.75F;
			default -> 1.0F;
		};
	}

	/**
	 * The overlay uses exactly the particle scale.
	 */
	public static float overlayScale(int amplifier) {
		return particleScale(amplifier);
	}

	public static float wobbleScale(int amplifier) {
		return switch (clampTier(amplifier)) {
			case MILD -> 0.35F;
			case MEDIUM -> 0.65F;
			default -> 1.0F;
		};
	}

	public static boolean appliesSlowness(int amplifier) {
		return clampTier(amplifier) >= STRONG;
	}

	public static boolean appliesVisionFlash(int amplifier) {
		return clampTier(amplifier) >= MEDIUM;
	}
}
