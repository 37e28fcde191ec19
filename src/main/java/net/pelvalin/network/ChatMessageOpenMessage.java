/*
 * Sent from the server to a client to open the editing screen for a chat message block, carrying
 * the block's coordinates and its current text. The client-side screen code is reached by
 * reflection when the message is handled, so this class refers to client classes only by a name
 * string. Handling is queued onto the client's main thread and runs only for client-bound packets.
 */
package net.pelvalin.network;

import java.lang.reflect.Method;

import net.pelvalin.BlockEffectMod;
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
public record ChatMessageOpenMessage(int x, int y, int z, String text) implements CustomPacketPayload {
   public static final Type<ChatMessageOpenMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "chat_message_open"));
   public static final StreamCodec<RegistryFriendlyByteBuf, ChatMessageOpenMessage> STREAM_CODEC = StreamCodec.of((buf, msg) -> {
      buf.writeInt(msg.x);
      buf.writeInt(msg.y);
      buf.writeInt(msg.z);
      // Text is limited to 320 characters, and the reader must use the same limit and the same
      // field order x, y, z, text as the writer.
      buf.writeUtf(msg.text, 320);
   }, buf -> new ChatMessageOpenMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(320)));

   public Type<ChatMessageOpenMessage> type() {
      return TYPE;
   }

   public static void handleData(ChatMessageOpenMessage message, IPayloadContext context) {
      if (context.flow() == PacketFlow.CLIENTBOUND) {
         context.enqueueWork(() -> {
            try {
               Class<?> hooks = Class.forName("net.pelvalin.client.ChatMessageClientHooks");
               Method m = hooks.getMethod("openChatMessageConfig", ChatMessageOpenMessage.class);
               // The receiver is null because the hook is called as a static method. Any failure
               // to find or run it, including a missing class, is caught and ignored, so the
               // screen simply does not open.
               m.invoke((Object)null, message);
            } catch (Exception e) {
            }

         }).exceptionally(e -> {
            context.connection().disconnect(Component.literal(e.getMessage()));
            return null;
         });
      }
   }

   @SubscribeEvent
   public static void registerMessage(FMLCommonSetupEvent event) {
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChatMessageOpenMessage::handleData);
   }
}
