/*
 * Builds the location label attached to a discovery. An active parkour run wins and is named from
 * the world-entry block whose position was saved on the player; otherwise the Void Hub gets a
 * fixed label and other levels use their dimension path.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.hub.VoidHubWorldHelper;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public final class DiscoveryContext {
    private DiscoveryContext() {
    }

    /**
     * A run whose entry block can no longer be found falls through to the hub and dimension
     * checks.
     */
    public static String resolve(ServerPlayer player) {
        if (ParkourRunTracker.isActive(player)) {
            String fromRun = worldNameFromActiveRun(player);
            if (fromRun != null) {
                return fromRun;
            }
        }

        ServerLevel world = player.serverLevel();
        if (VoidHubWorldHelper.isVoidHubWorld(world)) {
            return "Void Hub";
        }
        // Only the path part of the dimension id is kept, so minecraft:the_nether yields
        // the_nether.
        return world.dimension().location().getPath();
    }

    /** Entry-based parkour naming: World Name from entry block, not dimension path. */
    public static String resolveForParkour(ServerPlayer player, WorldEntryBlockEntity entry) {
        if (entry != null && !entry.getWorldName().isBlank()) {
            return entry.getWorldName().trim();
        }
        return resolve(player);
    }

    private static String worldNameFromActiveRun(ServerPlayer player) {
        if (!player.getPersistentData().contains("be_parkour_run_entry")) {
            return null;
        }
        // The stored long is a packed BlockPos, looked up in the player's current level; a blank
        // entry name still yields Parkour.
        BlockPos entryPos = BlockPos.of(player.getPersistentData().getLong("be_parkour_run_entry"));
        Level level = player.serverLevel();
        if (level.getBlockEntity(entryPos) instanceof WorldEntryBlockEntity entry) {
            String name = entry.getWorldName();
            return name != null && !name.isBlank() ? name.trim() : "Parkour";
        }
        return null;
    }
}
