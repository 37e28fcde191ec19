/*
 * Sent from the server to a client to open the configuration screen for a choice bubble block. It
 * carries the block's position, a title, body text and four groups of three strings (l0, a0, v0
 * through l3, a3, v3). The client screen is reached by reflection through a hook class named as a
 * string, and handling is queued onto the client's main thread and runs only for client-bound
 * packets.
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
public record ChoiceBubbleOpenConfigMessage(int x, int y, int z, String title, String text, String l0, String a0, String v0, String l1, String a1, String v1, String l2, String a2, String v2, String l3, String a3, String v3) implements CustomPacketPayload {
   public static final Type<ChoiceBubbleOpenConfigMessage> TYPE = new Type(ResourceLocation.fromNamespaceAndPath("block_effect", "choice_bubble_open_config"));
   /**
    * Field order and each field's length limit must match exactly between writer and reader: 48
    * for the title, 320 for the text, and 28, 16 and 160 characters for the l, a and v strings of
    * each group. A string over its limit makes encoding fail.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, ChoiceBubbleOpenConfigMessage> STREAM_CODEC = StreamCodec.of((buf, msg) -> {
      buf.writeInt(msg.x);
      buf.writeInt(msg.y);
      buf.writeInt(msg.z);
      buf.writeUtf(msg.title, 48);
      buf.writeUtf(msg.text, 320);
      buf.writeUtf(msg.l0, 28);
      buf.writeUtf(msg.a0, 16);
      buf.writeUtf(msg.v0, 160);
      buf.writeUtf(msg.l1, 28);
      buf.writeUtf(msg.a1, 16);
      buf.writeUtf(msg.v1, 160);
      buf.writeUtf(msg.l2, 28);
      buf.writeUtf(msg.a2, 16);
      buf.writeUtf(msg.v2, 160);
      buf.writeUtf(msg.l3, 28);
      buf.writeUtf(msg.a3, 16);
      buf.writeUtf(msg.v3, 160);
   }, buf -> new ChoiceBubbleOpenConfigMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readUtf(48), buf.readUtf(320), buf.readUtf(28), buf.readUtf(16), buf.readUtf(160), buf.readUtf(28), buf.readUtf(16), buf.readUtf(160), buf.readUtf(28), buf.readUtf(16), buf.readUtf(160), buf.readUtf(28), buf.readUtf(16), buf.readUtf(160)));

   public Type<ChoiceBubbleOpenConfigMessage> type() {
      return TYPE;
   }

   public static void handleData(ChoiceBubbleOpenConfigMessage message, IPayloadContext context) {
      if (context.flow() == PacketFlow.CLIENTBOUND) {
         context.enqueueWork(() -> {
            try {
               Class<?> hooks = Class.forName("net.pelvalin.client.ChoiceBubbleClientHooks");
               Method m = hooks.getMethod("openChoiceBubbleConfig", ChoiceBubbleOpenConfigMessage.class);
               // Any reflection failure, including a missing hook class, is caught and ignored, so
               // the screen simply does not open. Only exceptions that escape the lambda reach the
               // disconnect handler.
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
      BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChoiceBubbleOpenConfigMessage::handleData);
   }
}
