/*
 * Shared limits and item-data keys for the course border wand: how many waypoints and blocks one
 * action may touch, how far the wall reaches above and below each path block, and a preview range
 * also given squared for distance-squared checks.
 */
package net.pelvalin.content.parkour;

public final class CourseBorderConstants {
    public static final int MAX_WAYPOINTS = 512;
    public static final int VERTICAL_PADDING = 30;
    public static final double FALL_BLOCK_PREVIEW_RANGE = 12.0D;
    public static final double FALL_BLOCK_PREVIEW_RANGE_SQ = FALL_BLOCK_PREVIEW_RANGE * FALL_BLOCK_PREVIEW_RANGE;

    public static final String NBT_RECORDING = "course_border_recording";
    public static final String NBT_WAYPOINTS = "course_border_waypoints";
    public static final String NBT_LAST_RECORDED = "course_border_last_recorded";
    public static final String NBT_LAST_PLACED = "course_border_last_placed";

    public static final int MAX_BLOCKS_PER_FILL = 50_000;
    public static final int MAX_CLEAR_BLOCKS = 50_000;

    private CourseBorderConstants() {
    }
}
