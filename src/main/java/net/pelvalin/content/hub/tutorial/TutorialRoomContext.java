/*
 * Holds a server level, a room origin and a lesson index, and turns lesson-local offsets into
 * world positions by adding them to the origin.
 */
package net.pelvalin.content.hub.tutorial;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class TutorialRoomContext {
    private final ServerLevel level;
    private final BlockPos origin;
    private final int lessonIndex;

    public TutorialRoomContext(ServerLevel level, BlockPos origin, int lessonIndex) {
        this.level = level;
        this.origin = origin;
        this.lessonIndex = lessonIndex;
    }

    public ServerLevel level() {
        return level;
    }

    public BlockPos origin() {
        return origin;
    }

    public int lessonIndex() {
        return lessonIndex;
    }

    /** Local coordinates: X forward, Y up from floor, Z is center line. */
    public BlockPos at(int dx, int dy, int dz) {
        return origin.offset(dx, dy, dz);
    }

    /**
     * Floor sits one block below walk: floor(5, 0) is at(5, -1, 0), while walk(5, 0) is at(5, 0,
     * 0).
     */
    public BlockPos floor(int dx, int dz) {
        return at(dx, -1, dz);
    }

    public BlockPos walk(int dx, int dz) {
        return at(dx, 0, dz);
    }
}
