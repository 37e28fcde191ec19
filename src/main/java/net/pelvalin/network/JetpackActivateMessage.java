/*
 * Carries a key event from client to server and, on the server, runs the jetpack procedure for the
 * sending player. The record holds two ints, an event type and a press duration, which
 * STREAM_CODEC writes and reads in that order. handleData accepts only serverbound packets and
 * queues pressAction on the main thread. registerMessage passes the type, codec and handler to
 * BlockEffectMod during common setup.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.procedures.JetpackActivateOnKeyPressedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record JetpackActivateMessage(int eventType, int pressedms) implements CustomPacketPayload {

	/**
	 * Channel id block_effect:key_jetpack_activate; the client and server must use the same id for
	 * the payload to reach this handler.
	 */
	public static final Type<JetpackActivateMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "key_jetpack_activate"));
	/**
	 * Writer and reader must keep the same order, eventType then pressedms, four bytes each, or
	 * the values arrive swapped.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, JetpackActivateMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, JetpackActivateMessage message) -> {
		buffer.writeInt(message.eventType);
		buffer.writeInt(message.pressedms);
	}, (RegistryFriendlyByteBuf buffer) -> new JetpackActivateMessage(buffer.readInt(), buffer.readInt()));
	@Override
	public Type<JetpackActivateMessage> type() {
		return TYPE;
	}

	public static void handleData(final JetpackActivateMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// If the queued work throws, the sender is disconnected and the exception's message is
			// shown as the reason.
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.level();
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();

		// Nothing happens when the player's block position lies in a chunk that isn't loaded.
		if (!world.hasChunkAt(BlockPos.containing(x, y, z)))
			return;
		// Only event type 0 triggers the procedure, and any other value does nothing.
		if (type == 0) {
			JetpackActivateOnKeyPressedProcedure.execute(world, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, JetpackActivateMessage::handleData);
	}
}
