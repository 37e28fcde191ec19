/*
 * An empty client-to-server signal that the sender has found the hologram. The server records it
 * through DiscoveryLogic.discover under the fixed key block/special/hologram. Because the record
 * has no fields, the codec writes no bytes and every decode returns the shared INSTANCE. Only
 * serverbound delivery is handled, on the server thread, and only when the sender is a
 * ServerPlayer.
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

/** Client → server: mark the hologram as discovered for the sending player. */
@EventBusSubscriber
public record HologramDiscoveredMessage() implements CustomPacketPayload {

  public static final Type<HologramDiscoveredMessage> TYPE =
          new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "hologram_discovered"));

  /**
   * A record with no components has no state, so every instance is equal and one shared object is
   * enough.
   */
  public static final HologramDiscoveredMessage INSTANCE = new HologramDiscoveredMessage();

  /**
   * StreamCodec.unit encodes nothing and always decodes to INSTANCE, so the packet carries only
   * its type id.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, HologramDiscoveredMessage> STREAM_CODEC =
          StreamCodec.unit(INSTANCE);

  @Override
  public Type<HologramDiscoveredMessage> type() { return TYPE; }

  public static void handleData(HologramDiscoveredMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.SERVERBOUND) {
      context.enqueueWork(() -> {
                final Player player = context.player();
                if (player instanceof ServerPlayer sp) {
                  // The key is a fixed string, so every sender marks the same discovery entry no
                  // matter which hologram they saw.
                  DiscoveryLogic.discover(sp, "block/special/hologram");
                }
              })
              .exceptionally(e -> {
                context.connection().disconnect(Component.literal(e.getMessage()));
                return null;
              });
    }
  }

  @SubscribeEvent
  public static void registerMessage(FMLCommonSetupEvent event) {
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, HologramDiscoveredMessage::handleData);
  }
}
