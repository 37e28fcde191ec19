package net.pelvalin.content.zones;

/**
 * Kinds of invisible marker blocks.
 *
 * This enum unifies the behavior of multiple block IDs (command, damage, title,
 * specific_clear), shared by:
 * - onPlace / openConfig logic (ZoneBlockLogic)
 * - per-tick behavior + NBT reading (ZoneTickLogic)
 *
 * Each kind also defines an outline color.
 */
public enum ZoneKind {
	COMMAND,
	DAMAGE,
	TITLE,
	SPECIFIC_CLEAR;

	/**
	 * RGBA color for the block outline of this zone kind.
	 *
	 * Each returned array is interpreted as { r, g, b, a } in 0.0..1.0.
	 */
	public float[] outlineColor() {
		// Each call returns a new array, so a caller that changes it affects no one else. Every
		// kind uses alpha 0.9.
		return switch (this) {
			case COMMAND -> new float[]{0.95f, 0.85f, 0.25f, 0.9f};
			case DAMAGE -> new float[]{0.95f, 0.25f, 0.25f, 0.9f};
			case TITLE -> new float[]{0.35f, 0.75f, 1.0f, 0.9f};
			case SPECIFIC_CLEAR -> new float[]{1.0f, 0.65f, 0.15f, 0.9f};
		};
	}
}
