/*
 * Lets a player with the instant-build ability link a world-entry block to the leaderboard or
 * finish zone they are looking at. The server first checks that the player is a ServerPlayer with
 * instabuild and that the entry's chunk is loaded. It then finds the targeted block within 8
 * blocks and links it by the requested kind. On success it pushes block updates for both ends and
 * reports back. The reported result comes from re-reading the target's type, not from the
 * requested kind.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntryBindMessage(int x, int y, int z, byte target) implements CustomPacketPayload {
	public static final Type<WorldEntryBindMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_bind"));
	/**
	 * target is written as one signed byte, so it ranges from -128 to 127. Only 1 and 2 are
	 * treated specially.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryBindMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buf, WorldEntryBindMessage msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
				buf.writeByte(msg.target);
			},
			(RegistryFriendlyByteBuf buf) -> new WorldEntryBindMessage(buf.readInt(), buf.readInt(), buf.readInt(), buf.readByte()));

	@Override
	public Type<WorldEntryBindMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntryBindMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// bind runs on the main thread, and any exception from it disconnects the sender.
			context.enqueueWork(() -> bind(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void bind(Player player, WorldEntryBindMessage msg) {
		// Players without instabuild, the ability creative mode grants, are ignored without a
		// message.
		if (!(player instanceof ServerPlayer sp) || !sp.getAbilities().instabuild)
			return;
		BlockPos entryPos = new BlockPos(msg.x, msg.y, msg.z);
		if (!sp.serverLevel().hasChunkAt(entryPos))
			return;
		// This returns null when no block is targeted within 8.0 blocks, and the player is told
		// there is nothing to link.
		BlockPos target = ParkourRunLinkHelper.getTargetedBlockPos(sp, 8.0);
		if (target == null) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.link_none"));
			return;
		}
		// 1 = leaderboard, 2 = finish zone, anything else = detect from the targeted block
		boolean ok = switch (msg.target) {
			case 2 -> ParkourRunLinkHelper.linkWorldEntryToFinish(sp.serverLevel(), entryPos, target);
			case 1 -> ParkourRunLinkHelper.linkWorldEntryToBoard(sp.serverLevel(), entryPos, target);
			default -> ParkourRunLinkHelper.linkWorldEntryToTarget(sp.serverLevel(), entryPos, target);
		};
		// Any failed link gets the same link_invalid message, whichever kind was requested.
		if (!ok) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.link_invalid"));
			return;
		}
		ServerLevel level = sp.serverLevel();
		// Old and new states are the same, so no block changes. The call only notifies listeners
		// about both ends of the new link.
		level.sendBlockUpdated(entryPos, level.getBlockState(entryPos), level.getBlockState(entryPos), Block.UPDATE_ALL);
		level.sendBlockUpdated(target, level.getBlockState(target), level.getBlockState(target), Block.UPDATE_ALL);
		// The message is chosen from the target's actual type. A default, auto-detected bind
		// therefore reports what was really linked, and any type besides 1 or 2 reports
		// link_invalid.
		Component feedback = switch (ParkourRunLinkHelper.targetType(level, target)) {
			case 1 ->
					Component.translatable("message.block_effect.world_entry.linked_leaderboard");
			case 2 ->
					Component.translatable("message.block_effect.world_entry.linked_finish");
			default -> Component.translatable("message.block_effect.world_entry.link_invalid");
		};
		sp.sendSystemMessage(feedback);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryBindMessage::handleData);
	}
}
