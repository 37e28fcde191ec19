/*
 * Holds the one shared VanillaGameTickController that get returns to every caller.
 */
package net.pelvalin.util.tick;

public final class GameTickControllers {
    private static final GameTickController INSTANCE = new VanillaGameTickController();

    private GameTickControllers() {
    }

    public static GameTickController get() {
        return INSTANCE;
    }
}
