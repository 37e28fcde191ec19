/*
 * Server-to-client payload that carries a leaderboard block's position and display settings so the
 * client can open its config screen. from copies the fields out of a LeaderboardBlockEntity, and
 * STREAM_CODEC serializes them in declaration order. handleData acts only on clientbound packets
 * and calls a client hook by reflection on the main thread. The field layout matches
 * LeaderboardSaveMessage, which carries the edited values back.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.LeaderboardBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sent S→C to open the leaderboard config GUI on the client.
 */
@EventBusSubscriber
public record LeaderboardOpenMessage(
        int x, int y, int z,
        String leaderboardType,
        String title,
        double offsetX, double offsetY, double offsetZ,
        boolean facePlayer,
        float fixedYaw) implements CustomPacketPayload {

    public static final Type<LeaderboardOpenMessage> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("block_effect", "leaderboard_open"));

    /**
     * The write order must mirror the reader below. The title is capped at 120 characters on both
     * write and read, while leaderboardType uses the default string limit.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, LeaderboardOpenMessage> STREAM_CODEC = StreamCodec.of(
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
            (buf) -> new LeaderboardOpenMessage(buf.readInt(), buf.readInt(), buf.readInt(),
                    buf.readUtf(), buf.readUtf(120),
                    buf.readDouble(), buf.readDouble(), buf.readDouble(),
                    buf.readBoolean(), buf.readFloat()));

    /**
     * The type is sent as its enum constant name, so the save side can turn it back with valueOf.
     */
    public static LeaderboardOpenMessage from(LeaderboardBlockEntity be, BlockPos pos) {
        return new LeaderboardOpenMessage(pos.getX(), pos.getY(), pos.getZ(),
                be.getLeaderboardType().name(), be.getTitle(),
                be.getOffsetX(), be.getOffsetY(), be.getOffsetZ(),
                be.isFacePlayer(), be.getFixedYaw());
    }

    @Override
    public Type<LeaderboardOpenMessage> type() {
        return TYPE;
    }

    public static void handleData(final LeaderboardOpenMessage message, final IPayloadContext context) {
        if (context.flow() == PacketFlow.CLIENTBOUND) {
            // The work runs on the main thread. The hook class is looked up by name at run time,
            // so this file holds no compile-time reference to it.
            context.enqueueWork(() -> {
                try {
                    Class<?> clientClass = Class.forName(
                            "net.pelvalin.client.ParkourRunClientHooks");
                    // Calls the static openLeaderboardConfig(LeaderboardOpenMessage) with a null
                    // receiver. A missing class or method, or an exception thrown inside the hook,
                    // is caught here, and no screen opens.
                    clientClass.getMethod("openLeaderboardConfig", LeaderboardOpenMessage.class)
                            .invoke(null, message);
                } catch (Exception ignored) {
                }
            }).exceptionally(e -> {
                // Runs only when the queued task itself fails, and closes the connection with the
                // error message.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
            });
        }
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, LeaderboardOpenMessage::handleData);
    }
}
