/*
 * Carries anchor jump key events from client to server as two ints, eventType then pressedms.
 * handleData accepts only serverbound packets and queues pressAction onto the main thread, which
 * runs AnchorJumpOnKeyPressedProcedure at the sender's position for event type 0. registerMessage
 * hooks the type, codec and handler in during common setup. Any exception thrown by the queued
 * work disconnects the sender, with the exception message as the reason.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.procedures.AnchorJumpOnKeyPressedProcedure;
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

/**
 * Client-to-server key event for the anchor jump key.
 */
@EventBusSubscriber
public record AnchorJumpMessage(int eventType, int pressedms) implements CustomPacketPayload {

	/**
	 * The payload id block_effect:key_anchor_jump must match on both sides, or the packet is not
	 * recognised.
	 */
	public static final Type<AnchorJumpMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "key_anchor_jump"));
	/**
	 * The writer and reader must keep the same field order: eventType is written and read first,
	 * then pressedms.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, AnchorJumpMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, AnchorJumpMessage message) -> {
		buffer.writeInt(message.eventType);
		buffer.writeInt(message.pressedms);
	}, (RegistryFriendlyByteBuf buffer) -> new AnchorJumpMessage(buffer.readInt(), buffer.readInt()));
	@Override
	public Type<AnchorJumpMessage> type() {
		return TYPE;
	}

	public static void handleData(final AnchorJumpMessage message, final IPayloadContext context) {
		// Clientbound copies of this payload are dropped without effect.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// enqueueWork moves the action off the network thread, so the world is touched only on
			// the main thread.
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				// Uses the exception message as the disconnect reason shown to the player.
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Only type 0 acts, at the player's position; nothing happens in an unloaded chunk.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		Level world = entity.level();
		double x = entity.getX();
		double y = entity.getY();
		double z = entity.getZ();

		// Checks the chunk holding the player's block position is loaded before the procedure
		// touches the world.
		if (!world.hasChunkAt(BlockPos.containing(x, y, z)))
			return;
		if (type == 0) {
			AnchorJumpOnKeyPressedProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Runs during common setup, so the payload is known before any connection sends it.
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, AnchorJumpMessage::handleData);
	}
}
