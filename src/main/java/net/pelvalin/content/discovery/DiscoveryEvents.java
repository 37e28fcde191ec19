/*
 * Grants discoveries on the server from where the player stands and from being in the Void Hub.
 * Every 8th tick the feet block, or the block below when the feet block has no catalog match, is
 * looked up in the catalog. Every 64th tick the hub check runs, guarded by a persistent flag so
 * discoverHub is not called again once set. Login sends the stored discovery data to the client
 * and does the same hub check at once.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "block_effect")
public final class DiscoveryEvents {
    /**
     * Persistent-data key marking that the hub discovery was handed out; both the tick and login
     * paths set it before calling discoverHub.
     */
    private static final String HUB_FLAG = "be_discovery_hub";

    private DiscoveryEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // tickCount & 7 is zero only on multiples of 8, so tick 16 continues and tick 17 returns.
        if ((player.tickCount & 7) != 0) {
            return;
        }

        BlockPos standing = player.blockPosition();
        BlockState state = player.level().getBlockState(standing);
        // With no catalog block in the feet cell (a plate or a zone), the block stood on counts.
        if (DiscoveryCatalog.byBlockRegistry(BuiltInRegistries.BLOCK.getKey(state.getBlock())).isEmpty())
            state = player.level().getBlockState(standing.below());
        if (!state.isAir()) {
            ResourceLocation blockId = BuiltInRegistries.BLOCK.getKey(state.getBlock());
            if (blockId != null) {
                DiscoveryCatalog.byBlockRegistry(blockId).ifPresent(e ->
                        DiscoveryLogic.discover(player, e.id()));
            }
        }

        // Nested under the 8-tick gate, so only multiples of 64 reach the hub check.
        if ((player.tickCount & 63) != 0) {
            return;
        }

        if (player.getPersistentData().getBoolean(HUB_FLAG)) {
            return;
        }
        if (VoidHubWorldHelper.isVoidHubWorld(player.serverLevel())) {
            player.getPersistentData().putBoolean(HUB_FLAG, true);
            DiscoveryLogic.discoverHub(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            DiscoverySync.toClient(player);
            if (VoidHubWorldHelper.isVoidHubWorld(player.serverLevel())
                    && !player.getPersistentData().getBoolean(HUB_FLAG)) {
                player.getPersistentData().putBoolean(HUB_FLAG, true);
                DiscoveryLogic.discoverHub(player);
            }
        }
    }
}
