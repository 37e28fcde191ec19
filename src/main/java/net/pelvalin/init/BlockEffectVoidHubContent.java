package net.pelvalin.init;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.pelvalin.content.hub.VoidHubBootstrap;
import net.pelvalin.content.hub.VoidHubPlayerHelper;
import net.pelvalin.content.hub.VoidHubVoidFailHandler;

/**
 * Registration hook for the void hub content: its game-bus listeners build the hub when a void-hub overworld loads, give
 * joining and respawning players the hub defaults, and catch players falling into the void.
 */
public final class BlockEffectVoidHubContent {
    private BlockEffectVoidHubContent() {
    }

    /**
     * Called by the mod setup alongside the other content classes.
     */
    public static void register(IEventBus modBus) {
        NeoForge.EVENT_BUS.addListener((LevelEvent.Load event) -> {
            if (event.getLevel() instanceof ServerLevel level)
                VoidHubBootstrap.ensureHub(level);
        });
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player)
                VoidHubPlayerHelper.applyHubDefaults(player);
        });
        NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerRespawnEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player)
                VoidHubPlayerHelper.applyHubDefaults(player);
        });
        NeoForge.EVENT_BUS.addListener((PlayerTickEvent.Post event) -> {
            if (event.getEntity() instanceof ServerPlayer player)
                VoidHubVoidFailHandler.tick(player);
        });
    }
}
