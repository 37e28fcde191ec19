/*
 * Applies a portal door's payment settings sent from a client's configuration screen. The server
 * checks that the chunk is loaded and that the player is in creative mode or holds the modifier
 * item. It then passes the mode, amount, item id and item count to the door's block entity, sends
 * a block update and rebuilds the portal. The fields and wire layout are the same as in the
 * message that opens the screen.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.PortalDoorBlock;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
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
public record PortalDoorSaveConfigMessage(int x, int y, int z, String mode, int amount, String itemId, int itemCount) implements CustomPacketPayload {

	public static final Type<PortalDoorSaveConfigMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "portal_door_save_config"));

	/**
	 * Writing and reading must keep the same seven-field order, with the same 16- and 96-character
	 * limits as the opening message.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PortalDoorSaveConfigMessage> STREAM_CODEC = StreamCodec.of((buffer, msg) -> {
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
		buffer.writeUtf(msg.mode, 16);
		buffer.writeInt(msg.amount);
		buffer.writeUtf(msg.itemId, 96);
		buffer.writeInt(msg.itemCount);
	}, buffer -> new PortalDoorSaveConfigMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(16), buffer.readInt(), buffer.readUtf(96), buffer.readInt()));

	@Override
	public Type<PortalDoorSaveConfigMessage> type() {
		return TYPE;
	}

	/**
	 * Only serverbound packets are handled, on the main thread, and any exception from save
	 * disconnects the sender.
	 */
	public static void handleData(final PortalDoorSaveConfigMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> save(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void save(Player player, PortalDoorSaveConfigMessage msg) {
		// Only a server player is handled past this point.
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		if (!level.hasChunkAt(pos))
			return;
		// Editing is allowed with creative building ability or with the modifier item in the main
		// hand; the off hand is not checked.
		boolean allowed = sp.getAbilities().instabuild || sp.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get();
		if (!allowed) {
			sp.sendSystemMessage(Component.literal("Only creative / modifier users can edit portal doors."));
			return;
		}
		BlockEntity be = level.getBlockEntity(pos);
		// A position without a portal door entity is ignored with no message. Flag 3 notifies
		// neighbours and sends the update to clients before the portal is rebuilt from the new
		// settings.
		if (be instanceof PortalDoorBlockEntity door) {
			door.applyPaymentConfig(msg.mode, msg.amount, msg.itemId, msg.itemCount);
			BlockState s = level.getBlockState(pos);
			level.sendBlockUpdated(pos, s, s, 3);
			// The portal is rebuilt only if the block at the position is still a portal door
			// block.
			if (s.getBlock() instanceof PortalDoorBlock)
				PortalDoorBlock.rebuildPortal(level, pos, s);
			sp.sendSystemMessage(Component.literal("Portal door updated."));
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(PortalDoorSaveConfigMessage.TYPE, PortalDoorSaveConfigMessage.STREAM_CODEC, PortalDoorSaveConfigMessage::handleData);
	}
}
