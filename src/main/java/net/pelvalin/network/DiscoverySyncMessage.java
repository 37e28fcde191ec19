/*
 * Sends one player's discovery data as a single NBT compound from server to client, where
 * DiscoveryTracker.importRoot loads it for the context's player. Decoding turns a null tag into an
 * empty compound, so decoded messages never carry null. Work runs only for clientbound delivery,
 * on the main thread. It is skipped when the context has no player, and a failing task disconnects
 * with the exception's message.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.minecraft.nbt.CompoundTag;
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
public record DiscoverySyncMessage(CompoundTag data) implements CustomPacketPayload {
  public static final Type<DiscoverySyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_sync"));

  public static final StreamCodec<RegistryFriendlyByteBuf, DiscoverySyncMessage> STREAM_CODEC =
          StreamCodec.of(
                  (buffer, message) -> buffer.writeNbt(message.data()),
                  buffer -> {
                    // readNbt returns null when the sender wrote an absent tag. That case is
                    // replaced with an empty compound, so importRoot gets an empty root instead of
                    // null.
                    CompoundTag tag = buffer.readNbt();
                    return new DiscoverySyncMessage(tag == null ? new CompoundTag() : tag);
                  });

  @Override
  public Type<DiscoverySyncMessage> type() {
    return TYPE;
  }

  public static void handleData(DiscoverySyncMessage message, final IPayloadContext context) {
    if (context.flow() == PacketFlow.CLIENTBOUND) {
      context.enqueueWork(() -> {
                // Without this check the import would run against a null player, for example when
                // no local player exists yet.
                if (context.player() != null) {
                  DiscoveryTracker.importRoot(context.player(), message.data());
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
    BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, DiscoverySyncMessage::handleData);
  }
}
