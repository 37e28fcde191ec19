/*
 * Carries a client's request to use an active perk, named by a short action string, to the server,
 * which passes it with the sending player to PerkSystem on the main thread. Registration during
 * common setup ties the type id, the codec and the handler together. Any exception from the queued
 * work disconnects the sender with that exception's message.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.perk.PerkSystem;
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

@EventBusSubscriber
public record ActivePerkUseMessage(String action) implements CustomPacketPayload {
   public static final Type<ActivePerkUseMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "active_perk_use"));
   /**
    * The action string is capped at 48 characters when writing and when reading, and a longer
    * string makes encoding or decoding fail rather than being truncated.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, ActivePerkUseMessage> STREAM_CODEC = StreamCodec.of((buf, msg) -> buf.writeUtf(msg.action, 48), buf -> new ActivePerkUseMessage(buf.readUtf(48)));

   public Type<ActivePerkUseMessage> type() {
      return TYPE;
   }

   public static void handleData(ActivePerkUseMessage message, IPayloadContext context) {
      // Packets arriving in the client-bound direction are ignored without any reply.
      if (context.flow() == PacketFlow.SERVERBOUND) {
         context.enqueueWork(() -> PerkSystem.tryUseActivePerk(context.player(), message.action)).exceptionally(e -> {
            context.connection().disconnect(Component.literal(e.getMessage()));
            return null;
         });
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ActivePerkUseMessage::handleData);
   }
}
