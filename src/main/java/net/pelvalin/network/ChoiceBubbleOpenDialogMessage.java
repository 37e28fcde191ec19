/*
 * Carries a block position and a Choice Bubble's current title, text and four button labels from
 * server to client, where a hook class looked up by name at run time opens the editor with them.
 * The handler acts only on clientbound delivery and queues its work onto the main thread.
 * registerMessage adds the type, codec and handler to the mod's network registry during common
 * setup.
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

/** Server → client: open the in-world Choice Bubble dialog editor. */
@EventBusSubscriber
public record ChoiceBubbleOpenDialogMessage(int x, int y, int z,
                                            String title, String text,
                                            String b0, String b1, String b2, String b3)
        implements CustomPacketPayload {

  /**
   * Both sides must register the id block_effect:choice_bubble_open_dialog, because incoming
   * payloads are matched to this codec and handler by that id.
   */
  public static final Type<ChoiceBubbleOpenDialogMessage> TYPE =
          new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "choice_bubble_open_dialog"));

  public static final StreamCodec<RegistryFriendlyByteBuf, ChoiceBubbleOpenDialogMessage> STREAM_CODEC =
          StreamCodec.of(
                  (buf, msg) -> {
                    // The write order here must match the constructor argument order in the
                    // decoder below, or every later field is read into the wrong slot.
                    buf.writeInt(msg.x);
                    buf.writeInt(msg.y);
                    buf.writeInt(msg.z);
                    // The caps are 48 characters for the title, 320 for the text and 28 for each
                    // label; a longer string fails to encode, and the reader enforces the same
                    // caps.
                    buf.writeUtf(msg.title, 48);
                    buf.writeUtf(msg.text, 320);
                    buf.writeUtf(msg.b0, 28);
                    buf.writeUtf(msg.b1, 28);
                    buf.writeUtf(msg.b2, 28);
                    buf.writeUtf(msg.b3, 28);
                  },
                  buf -> new ChoiceBubbleOpenDialogMessage(
                          buf.readInt(), buf.readInt(), buf.readInt(),
                          buf.readUtf(48), buf.readUtf(320),
                          buf.readUtf(28), buf.readUtf(28), buf.readUtf(28), buf.readUtf(28)
                  )
          );

  @Override
  public Type<ChoiceBubbleOpenDialogMessage> type() {
    return TYPE;
  }

  public static void handleData(ChoiceBubbleOpenDialogMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.CLIENTBOUND) {
      context.enqueueWork(() -> {
        try {
          // The class is resolved by name, so this class has no compile-time link to it. If the
          // class or method can't be found, or the call throws, the catch takes the exception and
          // no editor opens.
          final Class<?> hooks = Class.forName("net.pelvalin.client.ChoiceBubbleClientHooks");
          final Method m = hooks.getMethod("openChoiceBubbleDialog", ChoiceBubbleOpenDialogMessage.class);
          m.invoke(null, message);
        } catch (Exception ignored) {
          // hooks are looked up reflectively; failures are ignored
        }
      }).exceptionally(e -> {
        // This runs when the queued task completes exceptionally outside the try block, and the
        // client then drops the connection with the exception's message.
        context.connection().disconnect(Component.literal(e.getMessage()));
        return null;
      });
    }
  }

  @SubscribeEvent
  public static void registerMessage(FMLCommonSetupEvent event) {
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, ChoiceBubbleOpenDialogMessage::handleData);
  }
}
