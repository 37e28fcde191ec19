/*
 * Carries a world-entry block's full settings from server to client so the client can open its
 * screen. from() takes a snapshot of the block entity, sending the enums by name and checking
 * whether the stored leaderboard and finish positions still hold those blocks. The codec writes
 * and reads the fields in one fixed order. On the client, handleData calls the client hook
 * openWorldEntry by reflection on the main thread.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntryOpenMessage(
		int x, int y, int z,
		boolean canEdit,
		String worldName,
		String description,
		String difficulty,
		String specialDifficulty,
		String priceType,
		int priceAmount,
		double tpX, double tpY, double tpZ,
		boolean hasBoard, boolean boardValid,
		boolean hasFinish, boolean finishValid,
		String meanTime) implements CustomPacketPayload {
	public static final Type<WorldEntryOpenMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_open"));
	/**
	 * The reader must mirror this order exactly. worldName is capped at 64 characters, description
	 * at 320 and specialDifficulty at 48, and a longer string fails encoding. The other strings
	 * use the default limit.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryOpenMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buf, WorldEntryOpenMessage msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				buf.writeBoolean(msg.canEdit);
				buf.writeUtf(msg.worldName, 64);
				buf.writeUtf(msg.description, 320);
				buf.writeUtf(msg.difficulty);
				buf.writeUtf(msg.specialDifficulty, 48);
				buf.writeUtf(msg.priceType);
				buf.writeInt(msg.priceAmount);
				buf.writeDouble(msg.tpX);
				buf.writeDouble(msg.tpY);
				buf.writeDouble(msg.tpZ);
				buf.writeBoolean(msg.hasBoard);
				buf.writeBoolean(msg.boardValid);
				buf.writeBoolean(msg.hasFinish);
				buf.writeBoolean(msg.finishValid);
				buf.writeUtf(msg.meanTime);
			},
			(RegistryFriendlyByteBuf buf) -> new WorldEntryOpenMessage(
					buf.readInt(), buf.readInt(), buf.readInt(),
					buf.readBoolean(),
					buf.readUtf(64), buf.readUtf(320),
					buf.readUtf(), buf.readUtf(48), buf.readUtf(), buf.readInt(),
					buf.readDouble(), buf.readDouble(), buf.readDouble(),
					buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(),
					buf.readUtf()));

	/**
	 * canEdit is passed in by the caller and copied as is.
	 */
	public static WorldEntryOpenMessage from(WorldEntryBlockEntity be, BlockPos pos, Level level, boolean canEdit) {
		// board and finish are null when nothing is linked.
		BlockPos board = be.getLeaderboardPos();
		BlockPos finish = be.getFinishZonePos();
		return new WorldEntryOpenMessage(
				pos.getX(), pos.getY(), pos.getZ(),
				canEdit,
				be.getWorldName(),
				be.getDescription(),
				be.getDifficulty().name(),
				be.getSpecialDifficulty(),
				be.getPriceType().name(),
				be.getPriceAmount(),
				be.getTpX(), be.getTpY(), be.getTpZ(),
				board != null,
				board != null && ParkourRunLinkHelper.isLeaderboard(level, board),
				finish != null,
				finish != null && ParkourRunLinkHelper.isFinishZone(level, finish),
				be.getMeanTimeFormatted());
	}

	@Override
	public Type<WorldEntryOpenMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntryOpenMessage message, final IPayloadContext context) {
		// Only the client acts on this message.
		if (context.flow() == PacketFlow.CLIENTBOUND) {
			context.enqueueWork(() -> {
				try {
					// The hook class is named only as a string. If it is missing or the call
					// fails, the exception is swallowed below and no screen opens.
					Class<?> hooks = Class.forName("net.pelvalin.client.ParkourRunClientHooks");
					hooks.getMethod("openWorldEntry", WorldEntryOpenMessage.class).invoke(null, message);
				} catch (Exception e) {
					// ignore screen open failure
				}
			}).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryOpenMessage::handleData);
	}
}
