/*
 * Handles the server side of a portal purchase prompt: the client sends the portal door (anchor)
 * position, the barrier position and a yes/no answer, and handleData queues handleServer onto the
 * server thread. A decline only writes a game-time value under a per-anchor key in the player's
 * persistent data. A confirm must pass checks on loaded chunks, block entity types, the barrier's
 * stored anchor, the barrier block and distance. It then either grants passage directly or charges
 * first and grants passage only if the charge succeeds.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.PortalBarrierBlock;
import net.pelvalin.block.entity.PortalBarrierBlockEntity;
import net.pelvalin.block.entity.PortalDoorBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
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
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Player answer to a portal purchase prompt. Confirm charges the payment if one is required and grants passage.
 */
@EventBusSubscriber
public record PortalPurchaseResponseMessage(int anchorX, int anchorY, int anchorZ, int barrierX, int barrierY, int barrierZ, boolean confirm) implements CustomPacketPayload {

	public static final CustomPacketPayload.Type<PortalPurchaseResponseMessage> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "portal_purchase_response"));
	/**
	 * Writes six ints then a boolean, and the decoder reads them back in that same order, so any
	 * new field must go at the same position in both lambdas.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PortalPurchaseResponseMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PortalPurchaseResponseMessage message) -> {
		buffer.writeInt(message.anchorX());
		buffer.writeInt(message.anchorY());
		buffer.writeInt(message.anchorZ());
		buffer.writeInt(message.barrierX());
		buffer.writeInt(message.barrierY());
		buffer.writeInt(message.barrierZ());
		buffer.writeBoolean(message.confirm());
	}, (RegistryFriendlyByteBuf buffer) -> new PortalPurchaseResponseMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readBoolean()));

	@Override
	public CustomPacketPayload.Type<PortalPurchaseResponseMessage> type() {
		return TYPE;
	}

	public static void handleData(final PortalPurchaseResponseMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The work runs on the main server thread; if it throws, the sender is disconnected
			// with the exception message as the reason.
			context.enqueueWork(() -> handleServer(context.player(), message)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	private static void handleServer(Player player, PortalPurchaseResponseMessage msg) {
		if (!(player instanceof ServerPlayer sp))
			return;
		Level level = sp.level();
		BlockPos anchor = new BlockPos(msg.anchorX(), msg.anchorY(), msg.anchorZ());
		BlockPos barrier = new BlockPos(msg.barrierX(), msg.barrierY(), msg.barrierZ());
		// One key per anchor position, e.g. anchor (10, 64, -3) gives be_portal_pm_10_64_-3, so
		// answers for different doors are stored separately.
		String throttleKey = "be_portal_pm_" + anchor.getX() + "_" + anchor.getY() + "_" + anchor.getZ();
		if (!msg.confirm()) {
			// Stores the current game time minus 40 ticks; the declined path stops here without
			// touching the world.
			sp.getPersistentData().putLong(throttleKey, level.getGameTime() - 40L);
			return;
		}
		if (!level.hasChunkAt(anchor) || !level.hasChunkAt(barrier))
			return;
		if (!(level.getBlockEntity(anchor) instanceof PortalDoorBlockEntity door))
			return;
		BlockEntity beBar = level.getBlockEntity(barrier);
		if (!(beBar instanceof PortalBarrierBlockEntity pbe))
			return;
		// Rejects a barrier whose stored anchor differs from the door position sent, so the two
		// positions must belong together.
		if (!pbe.getAnchorPos().equals(anchor))
			return;
		if (level.getBlockState(barrier).getBlock() != BlockEffectModBlocks.PORTAL_BARRIER.get())
			return;
		// 1024 is 32 squared, so the player must be within 32 blocks of the door's block centre;
		// at 30 blocks the squared distance is 900 and passes.
		if (sp.position().distanceToSqr(anchor.getX() + 0.5, anchor.getY() + 0.5, anchor.getZ() + 0.5) > 1024.0) {
			sp.sendSystemMessage(Component.translatable("gui.block_effect.portal_purchase.too_far"));
			return;
		}
		if (!PortalBarrierBlock.portalRequiresPayment(door)) {
			PortalBarrierBlock.grantPortalPassage(sp, level, barrier, anchor);
			return;
		}
		if (!PortalBarrierBlock.chargePortalPayment(sp, door)) {
			sp.sendSystemMessage(Component.translatable("gui.block_effect.portal_purchase.cannot_afford"));
			// On a failed charge the stored time is backdated by 35 ticks instead of the 40 used
			// for a decline.
			sp.getPersistentData().putLong(throttleKey, level.getGameTime() - 35L);
			return;
		}
		PortalBarrierBlock.grantPortalPassage(sp, level, barrier, anchor);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, PortalPurchaseResponseMessage::handleData);
	}
}
