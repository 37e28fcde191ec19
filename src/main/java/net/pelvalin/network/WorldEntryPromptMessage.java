/*
 * Carries, from server to client, the prompt a player sees at a world-entry block. from() is built
 * for one specific player. Along with the block's name, description, difficulty, price and mean
 * time, it adds whether that player can afford entry and whether they are already in a run. The
 * codec keeps a fixed field order. On the client, handleData calls openWorldEntryPrompt by
 * reflection on the main thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntryPromptMessage(int x, int y, int z, String worldName, String description, String difficulty, String specialDifficulty, String priceType, int priceAmount, boolean canAfford, String meanTime, boolean runActive) implements CustomPacketPayload {
	public static final Type<WorldEntryPromptMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_prompt"));
	/**
	 * This uses the same string caps as the open message: 64, 320 and 48 characters. There is no
	 * canEdit, teleport or link data; canAfford and runActive are added instead.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryPromptMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buf, WorldEntryPromptMessage msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				buf.writeUtf(msg.worldName, 64);
				buf.writeUtf(msg.description, 320);
				buf.writeUtf(msg.difficulty);
				buf.writeUtf(msg.specialDifficulty, 48);
				buf.writeUtf(msg.priceType);
				buf.writeInt(msg.priceAmount);
				buf.writeBoolean(msg.canAfford);
				buf.writeUtf(msg.meanTime);
				buf.writeBoolean(msg.runActive);
			},
			(RegistryFriendlyByteBuf buf) -> new WorldEntryPromptMessage(
					buf.readInt(), buf.readInt(), buf.readInt(),
					buf.readUtf(64), buf.readUtf(320),
					buf.readUtf(), buf.readUtf(48), buf.readUtf(), buf.readInt(), buf.readBoolean(),
					buf.readUtf(),
					buf.readBoolean()));

	public static WorldEntryPromptMessage from(WorldEntryBlockEntity entry, BlockPos pos, ServerPlayer player) {
		// This is computed on the server because it reads the player's own stored variables.
		boolean canAfford = canAffordEntry(player, entry);
		return new WorldEntryPromptMessage(
				pos.getX(), pos.getY(), pos.getZ(),
				entry.getWorldName(),
				entry.getDescription(),
				entry.getDifficulty().name(),
				entry.getSpecialDifficulty(),
				entry.getPriceType().name(),
				entry.getPriceAmount(),
				canAfford,
				entry.getMeanTimeFormatted(),
				ParkourRunTracker.isActive(player));
	}

	/**
	 * A NONE price or an amount of zero or less is always affordable. Otherwise COINS compares
	 * money and LIVES compares lives, so a 50-coin price with 30 money gives false. KEY is not
	 * checked here.
	 */
	private static boolean canAffordEntry(ServerPlayer player, WorldEntryBlockEntity entry) {
		EntryPriceType type = entry.getPriceType();
		int amount = entry.getPriceAmount();
		if (type == EntryPriceType.NONE || amount <= 0)
			return true;
		var vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// The switch covers every EntryPriceType constant, so no default branch is needed.
		return switch (type) {
			case COINS -> vars.money >= amount;
			case LIVES -> vars.lives >= amount;
			case KEY -> true;
			case NONE -> true;
		};
	}

	@Override
	public Type<WorldEntryPromptMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntryPromptMessage message, final IPayloadContext context) {
		// Only the client acts on this message.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				try {
					// The lookup is by name. If it or the call fails, the prompt silently does not
					// open.
					Class<?> hooks = Class.forName("net.pelvalin.client.ParkourRunClientHooks");
					hooks.getMethod("openWorldEntryPrompt", WorldEntryPromptMessage.class).invoke(null, message);
				} catch (Exception e) {
					// ignore prompt open failure
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryPromptMessage::handleData);
	}
}
