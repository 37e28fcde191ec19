/*
 * Tells a client to open a purchase screen for a portal. The message carries two positions, an
 * anchor and a barrier, plus the same payment fields as the door config messages. Only clientbound
 * packets are handled, and the screen is opened through a client hook looked up by class name, so
 * this common class holds no direct reference to client code.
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
public record PortalPurchasePromptMessage(
	int anchorX, int anchorY, int anchorZ,
	int barrierX, int barrierY, int barrierZ,
	String mode, int amount, String itemId, int itemCount
) implements CustomPacketPayload {

	public static final Type<PortalPurchasePromptMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "portal_purchase_prompt"));

	/**
	 * Ten fields are written through the record accessors in declaration order. The reader below
	 * rebuilds the record from the same sequence, with the same 16- and 96-character limits on the
	 * mode and item id.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PortalPurchasePromptMessage> STREAM_CODEC = StreamCodec.of((buffer, msg) -> {
		buffer.writeInt(msg.anchorX());
		buffer.writeInt(msg.anchorY());
		buffer.writeInt(msg.anchorZ());
		buffer.writeInt(msg.barrierX());
		buffer.writeInt(msg.barrierY());
		buffer.writeInt(msg.barrierZ());
		buffer.writeUtf(msg.mode(), 16);
		buffer.writeInt(msg.amount());
		buffer.writeUtf(msg.itemId(), 96);
		buffer.writeInt(msg.itemCount());
	}, buffer -> new PortalPurchasePromptMessage(
		buffer.readInt(), buffer.readInt(), buffer.readInt(),
		buffer.readInt(), buffer.readInt(), buffer.readInt(),
		buffer.readUtf(16), buffer.readInt(), buffer.readUtf(96), buffer.readInt()
	));

	@Override
	public Type<PortalPurchasePromptMessage> type() {
		return TYPE;
	}

	public static void handleData(final PortalPurchasePromptMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				// Client hook is looked up by name
				try {
					// A missing hook class or method, or an exception inside it, is swallowed, so
					// no screen appears and the connection stays open.
					Class.forName("net.pelvalin.client.PortalPurchaseClientHooks").getMethod("openPurchaseScreen", PortalPurchasePromptMessage.class).invoke(null, message);
				} catch (Exception ignored) {
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Registered at common setup so the type, codec and handler are known before any packet
	 * arrives.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalPurchasePromptMessage.TYPE, PortalPurchasePromptMessage.STREAM_CODEC, PortalPurchasePromptMessage::handleData);
	}
}
