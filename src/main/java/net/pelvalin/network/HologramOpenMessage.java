/*
 * Carries a hologram block's position, text, three offset doubles, a face-player flag and a fixed
 * yaw from server to client. There a hook class resolved by name opens the hologram editor with
 * these values. Handling runs only for clientbound delivery, on the main thread. registerMessage
 * adds the type, codec and handler to the mod's network registry during common setup.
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

/** Server → client: open the hologram editor UI. */
@EventBusSubscriber
public record HologramOpenMessage(int x, int y, int z, String text,
                                  double offsetX, double offsetY, double offsetZ,
                                  boolean facePlayer, float fixedYaw)
        implements CustomPacketPayload {

  /**
   * Incoming payloads are routed to this codec and handler by the id block_effect:hologram_open,
   * so both sides must register it.
   */
  public static final Type<HologramOpenMessage> TYPE =
          new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "hologram_open"));

  public static final StreamCodec<RegistryFriendlyByteBuf, HologramOpenMessage> STREAM_CODEC =
          StreamCodec.of(
                  (buf, msg) -> {
                    // The fields are written as three ints, the text (max 320 characters), three
                    // doubles, a boolean and a float. The decoder must read the same types in the
                    // same order, or every later value is misread.
                    buf.writeInt(msg.x);
                    buf.writeInt(msg.y);
                    buf.writeInt(msg.z);
                    buf.writeUtf(msg.text, 320);
                    buf.writeDouble(msg.offsetX);
                    buf.writeDouble(msg.offsetY);
                    buf.writeDouble(msg.offsetZ);
                    buf.writeBoolean(msg.facePlayer);
                    buf.writeFloat(msg.fixedYaw);
                  },
                  buf -> new HologramOpenMessage(
                          buf.readInt(), buf.readInt(), buf.readInt(),
                          buf.readUtf(320),
                          buf.readDouble(), buf.readDouble(), buf.readDouble(),
                          buf.readBoolean(), buf.readFloat()
                  )
          );

  @Override
  public Type<HologramOpenMessage> type() {
    return TYPE;
  }

  public static void handleData(HologramOpenMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.CLIENTBOUND) {
      context.enqueueWork(() -> {
                try {
                  // Looking the class up by name keeps no compile-time reference to it. A missing
                  // class or method, or an exception from the call, is caught, and no editor
                  // opens.
                  final Class<?> hooks = Class.forName("net.pelvalin.client.HologramClientHooks");
                  final Method m = hooks.getMethod("openHologramConfig", HologramOpenMessage.class);
                  m.invoke(null, message);
                } catch (Exception ignored) {
                  // hooks are looked up reflectively; failures are ignored
                }
              })
              .exceptionally(e -> {
                // This runs only when the queued task fails outside the try block, and the
                // connection is then closed with the exception's message.
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
              });
    }
  }

  @SubscribeEvent
  public static void registerMessage(FMLCommonSetupEvent event) {
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, HologramOpenMessage::handleData);
  }
}
