/*
 * Carries a portal door's position and payment settings from the server to a client so the client
 * can open the door's configuration screen. Only clientbound packets are handled, and the screen
 * is opened through a client hook found by class name at run time, so this common class never
 * refers to client code directly.
 */
package net.pelvalin.network;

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
public record PortalDoorOpenConfigMessage(int x, int y, int z, String mode, int amount, String itemId, int itemCount) implements CustomPacketPayload {

	public static final Type<PortalDoorOpenConfigMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "portal_door_open_config"));

	/**
	 * Field order here must match the reader below. The mode is capped at 16 characters and the
	 * item id at 96.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PortalDoorOpenConfigMessage> STREAM_CODEC = StreamCodec.of((buffer, msg) -> {
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.writeUtf(msg.mode, 16);
		buffer.writeInt(msg.amount);
		buffer.writeUtf(msg.itemId, 96);
		buffer.writeInt(msg.itemCount);
	}, buffer -> new PortalDoorOpenConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(16), buffer.readInt(), buffer.readUtf(96), buffer.readInt()));

	@Override
	public Type<PortalDoorOpenConfigMessage> type() {
		return TYPE;
	}

	public static void handleData(final PortalDoorOpenConfigMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				// Client hook is looked up by name
				try {
					// If the hook class or method cannot be found, or the call throws, the
					// exception is dropped and no screen opens. Because nothing reaches
					// exceptionally, the connection stays open.
					Class.forName("net.pelvalin.client.PortalDoorClientHooks").getMethod("openPortalDoorConfig", PortalDoorOpenConfigMessage.class).invoke(null, message);
				} catch (Exception ignored) {
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalDoorOpenConfigMessage.TYPE, PortalDoorOpenConfigMessage.STREAM_CODEC, PortalDoorOpenConfigMessage::handleData);
	}
}
