/*
 * Sends the client a World Entry prompt when a server-side player steps on an entry plate, unless
 * a run is already active or the player is in creative or spectator mode. The plate's position is
 * stored in the player's persistent data so that standing on the same plate does not send the
 * prompt again each time. clearPlateIfLeft clears that marker once the player is neither on the
 * plate nor directly above it, so the prompt can be sent on the next step; clearPlate clears it
 * unconditionally.
 */
package net.pelvalin.content.parkourrun;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.init.BlockEffectParkourRunContent;
import net.pelvalin.network.WorldEntryPromptMessage;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Opens the client parkour-run modal when a player steps on a World Entry pressure plate.
 */
public final class WorldEntryPromptHelper {
    private static final String PLATE_KEY = "be_world_entry_plate";

    private WorldEntryPromptHelper() {
    }

    public static void tryOpenPrompt(Level level, BlockPos pos, Entity entity) {
        if (level.isClientSide() || !(entity instanceof ServerPlayer player)) {
            return;
        }
        if (!(level.getBlockEntity(pos) instanceof WorldEntryBlockEntity entry)) {
            return;
        }
        // No prompt while a run is already in progress.
        if (ParkourRunTracker.isActive(player)) {
            return;
        }
        GameType mode = player.gameMode.getGameModeForPlayer();
        if (mode == GameType.CREATIVE || mode == GameType.SPECTATOR) {
            return;
        }
        long plateKey = pos.asLong();
        // The same plate as last time is ignored, and any other plate replaces the stored one.
        if (player.getPersistentData().getLong(PLATE_KEY) == plateKey) {
            return;
        }
        player.getPersistentData().putLong(PLATE_KEY, plateKey);
        PacketDistributor.sendToPlayer(player, WorldEntryPromptMessage.from(entry, pos, player));
    }

    public static void clearPlateIfLeft(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        if (!data.contains(PLATE_KEY)) {
            return;
        }
        BlockPos plate = BlockPos.of(data.getLong(PLATE_KEY));
        Level level = player.level();
        // The player counts as still on the plate when standing in its block or in the block
        // directly above it.
        if (player.blockPosition().equals(plate) || player.blockPosition().below().equals(plate)) {
            return;
        }
        // The marker is cleared only while the stored position still holds the World Entry block.
        if (level.getBlockState(plate).is(BlockEffectParkourRunContent.WORLD_ENTRY_BLOCK.get())) {
            data.remove(PLATE_KEY);
        }
    }

    public static void clearPlate(ServerPlayer player) {
        player.getPersistentData().remove(PLATE_KEY);
    }
}
