/*
 * Carries out the tick-control contract on the server's own tick rate manager, clamping requested
 * rates and rejecting non-positive step counts before delegating.
 */
package net.pelvalin.util.tick;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerTickRateManager;
import net.minecraft.util.Mth;

/**
 * Implements global tick control via the server tick rate manager.
 */
public final class VanillaGameTickController implements GameTickController {
    private static final float DEFAULT_TICK_RATE = 20.0F;
    private static final float MAX_TICK_RATE = 10_000.0F;

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public float getTickRate(MinecraftServer server) {
        return server.tickRateManager().tickrate();
    }

    @Override
    public void setTickRate(MinecraftServer server, float tickRate) {
        // Requests are clamped to 1 through 10,000 ticks per second, so 0 or a negative value
        // becomes 1 and 50,000 becomes 10,000.
        float clamped = Mth.clamp(tickRate, 1.0F, maxTickRate());
        server.tickRateManager().setTickRate(clamped);
    }

    @Override
    public boolean isFrozen(MinecraftServer server) {
        return server.tickRateManager().isFrozen();
    }

    @Override
    public void setFrozen(MinecraftServer server, boolean frozen) {
        server.tickRateManager().setFrozen(frozen);
    }

    @Override
    public boolean step(MinecraftServer server, int ticks) {
        // Zero or negative counts return false without touching the manager.
        if (ticks < 1) {
            return false;
        }
        return server.tickRateManager().stepGameIfPaused(ticks);
    }

    @Override
    public void reset(MinecraftServer server) {
        // Unfreezes first, then restores the default of 20 ticks per second.
        ServerTickRateManager manager = server.tickRateManager();
        manager.setFrozen(false);
        manager.setTickRate(DEFAULT_TICK_RATE);
    }

    private static float maxTickRate() {
        return MAX_TICK_RATE;
    }
}
