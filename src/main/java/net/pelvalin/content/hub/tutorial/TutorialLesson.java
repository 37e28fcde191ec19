/*
 * Holds one tutorial lesson's index, display text, difficulty, course end and finish offsets and
 * teleport point, plus a callback that builds its course into a room context.
 */
package net.pelvalin.content.hub.tutorial;

import net.pelvalin.content.parkourrun.WorldDifficulty;

public record TutorialLesson(
        int index,
        String worldName,
        String description,
        String speaker,
        String story,
        String hint,
        WorldDifficulty difficulty,
        int courseEndX,
        int finishDy,
        int finishDz,
        double tpX,
        double tpZ,
        CourseBuilder course
) {
    @FunctionalInterface
    public interface CourseBuilder {
        void build(TutorialRoomContext ctx);
    }
}
