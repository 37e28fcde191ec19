/*
 * Client-to-server payload that applies edited leaderboard settings to the block entity at the
 * given position. It mirrors LeaderboardOpenMessage field for field and uses the same wire layout.
 * handleData accepts only serverbound packets and queues save on the main thread. save checks the
 * sender's permission, parses the type string, applies the settings and sends a block update so
 * clients redraw the board.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.pelvalin.content.parkourrun.LeaderboardType;
import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent C→S to save leaderboard config changes.
 */
@EventBusSubscriber
public record LeaderboardSaveMessage(
        int x, int y, int z,
        String leaderboardType,
        String title,
        double offsetX, double offsetY, double offsetZ,
        boolean facePlayer,
        float fixedYaw) implements CustomPacketPayload {

    public static final Type<LeaderboardSaveMessage> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("block_effect", "leaderboard_save"));

    /**
     * Order and the 120-character title cap must stay identical to the reader below, as in the
     * open message.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LeaderboardSaveMessage> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.x);
                buf.writeInt(msg.y);
                buf.writeInt(msg.z);
                buf.writeUtf(msg.leaderboardType);
                buf.writeUtf(msg.title, 120);
                buf.writeDouble(msg.offsetX);
                buf.writeDouble(msg.offsetY);
                buf.writeDouble(msg.offsetZ);
                buf.writeBoolean(msg.facePlayer);
                buf.writeFloat(msg.fixedYaw);
            },
            (buf) -> new LeaderboardSaveMessage(buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readUtf(), buf.readUtf(120),
                    buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readBoolean(), buf.readFloat()));

    @Override
    public Type<LeaderboardSaveMessage> type() {
        return TYPE;
    }

    public static void handleData(final LeaderboardSaveMessage message, final IPayloadContext context) {
        if (context.flow() == PacketFlow.SERVERBOUND) {
            context.enqueueWork(() -> save(context.player(), message))
                    .exceptionally(e -> {
                        context.connection().disconnect(Component.literal(e.getMessage()));
                        return null;
                    });
        }
    }

    private static void save(Player player, LeaderboardSaveMessage msg) {
        // Stops unless the sender is a ServerPlayer.
        if (!(player instanceof ServerPlayer _sp)) return;
        // Permission rule: the sender must have instabuild set (creative) or hold the
        // BLOCKEFFECT_MODIFIER item in the main hand. Otherwise the packet is dropped with no
        // message.
        if (!_sp.getAbilities().instabuild && !_sp.getMainHandItem().is(BlockEffectModItems.BLOCKEFFECT_MODIFIER.get())) return;
        Level level = _sp.level();
        BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
        BlockEntity be = level.getBlockEntity(pos);
        // If the block entity at the position is missing or of another kind, the save does
        // nothing.
        if (be instanceof LeaderboardBlockEntity lb) {
            LeaderboardType type;
            try {
                // The string must exactly match an enum constant name, as produced by name() in
                // LeaderboardOpenMessage.from. For example, "time" in lowercase throws and falls
                // back to TIME.
                type = LeaderboardType.valueOf(msg.leaderboardType);
            } catch (Exception e) {
                type = LeaderboardType.TIME;
            }
            lb.applyConfig(type, msg.title,
                    msg.offsetX, msg.offsetY, msg.offsetZ,
                    msg.facePlayer, msg.fixedYaw);
            // sync render to client
            BlockState state = level.getBlockState(pos);
            // Old and new state are the same object because only the block entity data changed,
            // not the block.
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, LeaderboardSaveMessage::handleData);
    }
}
