package net.pelvalin.init;

import net.neoforged.bus.api.IEventBus;

/**
 * Registration hook for the void hub content; it currently registers nothing.
 */
public final class BlockEffectVoidHubContent {
    private BlockEffectVoidHubContent() {
    }

    /**
     * Kept so the mod setup can call it alongside the other content classes.
     */
    public static void register(IEventBus modBus) {
    }
}
