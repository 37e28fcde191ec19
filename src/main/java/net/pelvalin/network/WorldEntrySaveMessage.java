/*
 * Carries a world-entry block's settings from client to server and applies them there.
 * STREAM_CODEC writes twelve fields in a fixed order and reads them back in that same order.
 * During common setup, registerMessage hooks TYPE, the codec and handleData into the mod's
 * network. handleData acts only on serverbound packets and moves the work onto the main thread.
 * There, save checks that the sender is a server player with the instabuild ability and that the
 * target block entity is the right type, then calls applyConfig and re-sends the block.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntrySaveMessage(int x, int y, int z, String worldName, String description, String difficulty, String specialDifficulty, String priceType, int priceAmount, double tpX, double tpY, double tpZ) implements CustomPacketPayload {
	public static final Type<WorldEntrySaveMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_save"));
	/**
	 * The read side must match the write side field for field. worldName is capped at 64
	 * characters, description at 320 and specialDifficulty at 48, and the caps are the same on
	 * both sides, while difficulty and priceType use the default cap. A string longer than its cap
	 * makes encoding or decoding throw.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntrySaveMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, WorldEntrySaveMessage message) -> {
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeUtf(message.worldName, 64);
		buffer.writeUtf(message.description, 320);
		buffer.writeUtf(message.difficulty);
		buffer.writeUtf(message.specialDifficulty, 48);
		buffer.writeUtf(message.priceType);
		buffer.writeInt(message.priceAmount);
		buffer.writeDouble(message.tpX);
		buffer.writeDouble(message.tpY);
		buffer.writeDouble(message.tpZ);
	}, (RegistryFriendlyByteBuf buffer) -> new WorldEntrySaveMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(64), buffer.readUtf(320), buffer.readUtf(), buffer.readUtf(48), buffer.readUtf(), buffer.readInt(), buffer.readDouble(), buffer.readDouble(), buffer.readDouble()));
	@Override
	public Type<WorldEntrySaveMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntrySaveMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Any exception thrown inside save lands here, and the sender is disconnected with the
			// exception message as the reason.
			context.enqueueWork(() -> save(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void save(Player player, WorldEntrySaveMessage msg) {
		// Senders that are not server players, or that lack the instabuild ability (creative
		// mode), are ignored without any reply.
		if (!(player instanceof ServerPlayer sp) || !sp.getAbilities().instabuild)
			return;
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		BlockEntity be = level.getBlockEntity(pos);
		// If the position holds no block entity, or one of another type, nothing is changed or
		// sent.
		if (be instanceof WorldEntryBlockEntity entry) {
			// The difficulty and priceType strings are turned into enums by fromString, so the way
			// unknown text is handled depends on those methods.
			entry.applyConfig(msg.worldName, msg.description, WorldDifficulty.fromString(msg.difficulty), msg.specialDifficulty, EntryPriceType.fromString(msg.priceType), msg.priceAmount, msg.tpX, msg.tpY, msg.tpZ);
			BlockState state = level.getBlockState(pos);
			// The state is passed as both old and new because only the block entity's data
			// changed, and this pushes the block at pos back out to clients.
			level.sendBlockUpdated(pos, state, state, 3);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntrySaveMessage::handleData);
	}
}
