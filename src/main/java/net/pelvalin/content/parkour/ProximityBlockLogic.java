package net.pelvalin.content.parkour;

import net.minecraft.util.Mth;

/**
 * Pure-logic helpers for the proximity blocks.
 */
public final class ProximityBlockLogic {

	/** Default distance, in blocks, beyond which the proximity alpha is 0. */
	public static final double RANGE = 4.0D;

	private ProximityBlockLogic() {
	}

	/**
	 * Returns the 0..1 alpha for a face at the given distance, where 0 is
	 * fully transparent (player at edge of range) and 1 is fully opaque
	 * (player directly on the surface). Defaults to {@link #RANGE}.
	 *
	 * Uses a squared curve rather than linear interpolation so the block
	 * barely starts to appear near RANGE and ramps up noticeably as the
	 * player comes closer.
	 */
	public static float alphaForDistance(double distance) {
		return alphaForDistance(distance, RANGE);
	}

	/** As {@link #alphaForDistance(double)} but with a caller-supplied range. */
	public static float alphaForDistance(double distance, double range) {
		// At or past the range the alpha is 0, so the clamp only matters for negative distances.
		if (distance >= range)
			return 0.0f;
		// For example, distance 2 with range 4 gives t = 0.5 and alpha 0.25.
		float t = 1.0f - (float) (distance / range);
		// Square the ramp so alpha rises slowly near the edge of the range.
		return Mth.clamp(t * t, 0.0f, 1.0f);
	}

	/**
	 * Smoothstep curve used by the border effect. The curve has zero slope
	 * at both ends so the border fades in / out instead of popping. Returns
	 * a value in [0,1] where 0 = no border, 1 = full border.
	 *
	 * The caller supplies the outer range.
	 */
	public static float borderAlphaForDistance(double distance, double range) {
		// A zero or negative range always returns 0 for any non-negative distance.
		if (distance >= range)
			return 0.0f;
		// For example, distance 2 with range 4 gives t = 0.5, and smoothstep gives 0.5.
		float t = 1.0f - (float) (distance / range);
		// Smoothstep: 3t^2 - 2t^3. Stays C1-continuous at t=0 and t=1,
		// so the border visibly fades over a broad distance band rather
		// than popping at any single threshold.
		return Mth.clamp(t * t * (3.0f - 2.0f * t), 0.0f, 1.0f);
	}
}
