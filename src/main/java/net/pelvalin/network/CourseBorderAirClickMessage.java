/*
 * A payload with no data, whose arrival tells the server to run the course border wand's air click
 * for the player who sent it. It registers its codec and handler at common setup, and the handler
 * runs the click on the game thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.parkour.CourseBorderEvents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server left click in the air with the course border wand: the game fires that click on
 * the client only, so the server runs the wand's air click when this arrives.
 */
@EventBusSubscriber
public record CourseBorderAirClickMessage() implements CustomPacketPayload {

	public static final Type<CourseBorderAirClickMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "course_border_air_click"));
	/**
	 * The unit codec writes no bytes and decodes every packet to this one instance.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CourseBorderAirClickMessage> STREAM_CODEC = StreamCodec.unit(new CourseBorderAirClickMessage());
	@Override
	public Type<CourseBorderAirClickMessage> type() {
		return TYPE;
	}

	public static void handleData(final CourseBorderAirClickMessage message, final IPayloadContext context) {
		// Only client-to-server packets are acted on; one seen flowing to a client is dropped.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Calls the wand handler directly with a new LeftClickEmpty event for the sender,
			// queued onto the main thread.
			context.enqueueWork(() -> CourseBorderEvents.onLeftClickEmpty(new PlayerInteractEvent.LeftClickEmpty(context.player()))).exceptionally(e -> {
				// If that work fails, the sender is disconnected with the exception's message as
				// the reason.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, CourseBorderAirClickMessage::handleData);
	}
}
