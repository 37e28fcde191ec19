package net.pelvalin.util.tick;

import net.minecraft.server.MinecraftServer;

/**
 * Abstraction over global game tick rate / freeze / step control.
 */
public interface GameTickController {

    /**
     * Callers should check this before using the other methods.
     */
    boolean isSupported();

    float getTickRate(MinecraftServer server);

    /**
     * Implementations may clamp the requested rate.
     */
    void setTickRate(MinecraftServer server, float tickRate);

    boolean isFrozen(MinecraftServer server);

    void setFrozen(MinecraftServer server, boolean frozen);

    /**
     * Advances {@code ticks} game ticks.
     *
     * @return true if the step was started
     */
    boolean step(MinecraftServer server, int ticks);

    /**
     * Restores the default running state.
     */
    void reset(MinecraftServer server);
}
