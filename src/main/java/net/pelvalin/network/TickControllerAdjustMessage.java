/*
 * Lets a client ask the server to step the rate of the tick controller clock up or down. The codec
 * carries a direction, a hand ordinal and a coarse-step flag. handleData acts only on server-bound
 * packets and runs its work on the main thread. There it clamps the hand and direction to valid
 * values before handing off to TickControllerClockItem.adjustRate. Registration happens during
 * common setup.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.item.TickControllerClockItem;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record TickControllerAdjustMessage(int direction, int handOrdinal, boolean coarseStep) implements CustomPacketPayload {
	public static final Type<TickControllerAdjustMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "tick_controller_adjust"));
	/**
	 * The wire layout is two ints followed by one boolean, 9 bytes in all. The reader must consume
	 * the fields in this exact order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, TickControllerAdjustMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, TickControllerAdjustMessage message) -> {
		buffer.writeInt(message.direction);
		buffer.writeInt(message.handOrdinal);
		buffer.writeBoolean(message.coarseStep);
	}, (RegistryFriendlyByteBuf buffer) -> new TickControllerAdjustMessage(buffer.readInt(), buffer.readInt(), buffer.readBoolean()));

	@Override
	public Type<TickControllerAdjustMessage> type() {
		return TYPE;
	}

	public static void handleData(final TickControllerAdjustMessage message, final IPayloadContext context) {
		// A copy that arrives on the client side is ignored.
		if (context.flow() != PacketFlow.SERVERBOUND)
			return;
		// The work runs on the main game thread. If it throws, the returned future fails and the
		// exceptionally branch below closes the connection.
		context.enqueueWork(() -> {
			Player player = context.player();
			// If the player's own chunk is not loaded, nothing is adjusted.
			if (!player.level().hasChunkAt(player.blockPosition()))
				return;
			// Any ordinal other than the off-hand's maps to the main hand, so a value such as 7 or
			// -1 falls back to MAIN_HAND.
			InteractionHand hand = message.handOrdinal() == InteractionHand.OFF_HAND.ordinal() ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
			// The client's value collapses to a single step: 5 becomes 1, -3 becomes -1, and 0
			// becomes 1.
			int dir = message.direction() < 0 ? -1 : 1;
			TickControllerClockItem.adjustRate(player, hand, dir, message.coarseStep());
		}).exceptionally(e -> {
			context.connection().disconnect(Component.literal(e.getMessage()));
			return null;
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, TickControllerAdjustMessage::handleData);
	}
}
