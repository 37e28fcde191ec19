/*
 * Carries a slider id, a block position and a double value from client to server for TPT5Screen.
 * The class is registered at common setup. handleData accepts only serverbound messages and queues
 * handleSliderAction on the game thread with the sending player. That method has an empty body, so
 * the message itself changes nothing.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server change of a TPT5Screen slider (0 = dx, 1 = dy, 2 = dz) for the block at x, y, z.
 */
@EventBusSubscriber
public record TPT5SliderMessage(int sliderId, int x, int y, int z, double value) implements CustomPacketPayload {

	/**
	 * This id must be distinct from every other payload id, including tpt_4_sliders.
	 */
	public static final Type<TPT5SliderMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "tpt_5_sliders"));
	/**
	 * The layout is sliderId, x, y and z as four ints, then value as a double, 24 bytes in all.
	 * The reader consumes them in the same order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TPT5SliderMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, TPT5SliderMessage message) -> {
		buffer.writeInt(message.sliderId);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeDouble(message.value);
	}, (RegistryFriendlyByteBuf buffer) -> new TPT5SliderMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readDouble()));
	@Override
	public Type<TPT5SliderMessage> type() {
		return TYPE;
	}

	/**
	 * Messages arriving clientbound are ignored.
	 */
	public static void handleData(final TPT5SliderMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// An exception in the queued action disconnects the sender, using its message as the
			// reason.
			context.enqueueWork(() -> handleSliderAction(context.player(), message.sliderId, message.x, message.y, message.z, message.value)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * No slider of this screen has an action of its own: the values reach the menu state through
	 * MenuStateUpdateMessage, and the menu applies them when it closes.
	 */
	public static void handleSliderAction(Player entity, int sliderID, int x, int y, int z, double value) {
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered during common setup, alongside the other payloads.
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, TPT5SliderMessage::handleData);
	}
}
