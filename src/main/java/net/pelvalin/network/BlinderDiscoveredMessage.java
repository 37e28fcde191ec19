/*
 * Tells the server, with an empty payload, that the sending player has discovered the blinder
 * block, and the server records this through DiscoveryLogic under the key "block/blinder". The
 * payload carries no data, so one shared instance stands for every message and the codec writes
 * and reads nothing. Handling runs queued on the main thread and only for server-bound packets,
 * and a failure there disconnects the sender.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.discovery.DiscoveryLogic;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record BlinderDiscoveredMessage() implements CustomPacketPayload {
   public static final Type<BlinderDiscoveredMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "blinder_discovered"));
   public static final BlinderDiscoveredMessage INSTANCE = new BlinderDiscoveredMessage();
   /**
    * StreamCodec.unit encodes zero bytes and always decodes to INSTANCE, so the record needs no
    * fields.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, BlinderDiscoveredMessage> STREAM_CODEC = StreamCodec.unit(INSTANCE);

   public Type<BlinderDiscoveredMessage> type() {
      return TYPE;
   }

   public static void handleData(BlinderDiscoveredMessage message, IPayloadContext context) {
      if (context.flow() == PacketFlow.SERVERBOUND) {
         context.enqueueWork(() -> {
            Player entity = context.player();
            // Discovery is recorded only for a ServerPlayer; with any other player type the queued
            // work does nothing.
            if (entity instanceof ServerPlayer serverPlayer) {
               DiscoveryLogic.discover(serverPlayer, "block/blinder");
            }
         }).exceptionally(e -> {
            context.connection().disconnect(Component.literal(e.getMessage()));
            return null;
         });
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, BlinderDiscoveredMessage::handleData);
   }
}
