/*
 * Sends the player's whole exported discovery data to that player's client in one message; a null
 * player is ignored.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.network.DiscoverySyncMessage;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class DiscoverySync {
    private DiscoverySync() {
    }

    public static void toClient(ServerPlayer player) {
        if (player == null) {
            return;
        }
        PacketDistributor.sendToPlayer(player,
                new DiscoverySyncMessage(DiscoveryTracker.exportRoot(player)));
    }
}
