/*
 * Starts a parkour run when a client asks from a world-entry block. begin re-checks everything on
 * the server: no run already active, the chunk loaded, a WorldEntryBlockEntity at the position,
 * and that the player can pay. It then plays the warp-sight effect and schedules the real start
 * WARP_TICKS later. The delayed task re-checks player, level and block before starting the run,
 * clearing the plate and teleporting. The level, the position and the pre-warp coordinates are
 * captured into that task.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.TeleportVisionHelper;
import net.pelvalin.content.WarpSightIntensity;
import net.pelvalin.content.parkourrun.ParkourRunLinkHelper;
import net.pelvalin.content.parkourrun.ParkourRunTracker;
import net.pelvalin.content.parkourrun.WorldEntryPromptHelper;
import net.pelvalin.init.BlockEffectModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record WorldEntryBeginRunMessage(int x, int y, int z) implements CustomPacketPayload {
	public static final Type<WorldEntryBeginRunMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "world_entry_begin_run"));
	/** Delay in ticks before the entrance teleport. */
	public static final int WARP_TICKS = 20;
	/**
	 * The payload is only the block position, written as x, y, z ints.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, WorldEntryBeginRunMessage> STREAM_CODEC = StreamCodec.of(
			(RegistryFriendlyByteBuf buf, WorldEntryBeginRunMessage msg) -> {
				buf.writeInt(msg.x);
				buf.writeInt(msg.y);
				buf.writeInt(msg.z);
			},
			(RegistryFriendlyByteBuf buf) -> new WorldEntryBeginRunMessage(buf.readInt(), buf.readInt(), buf.readInt()));

	@Override
	public Type<WorldEntryBeginRunMessage> type() {
		return TYPE;
	}

	public static void handleData(final WorldEntryBeginRunMessage message, final IPayloadContext context) {
		if (context.flow() != PacketFlow.SERVERBOUND)
			return;
		// begin runs on the main thread, and any exception from it disconnects the player.
		context.enqueueWork(() -> begin(context.player(), message)).exceptionally(e -> {
			context.connection().disconnect(Component.literal(e.getMessage()));
			return null;
		});
	}

	private static void begin(Player player, WorldEntryBeginRunMessage msg) {
		// Only server-side players are handled; any other Player is ignored.
		if (!(player instanceof ServerPlayer sp))
			return;
		// A player already in an active run cannot start a second one.
		if (ParkourRunTracker.isActive(sp))
			return;
		Level level = sp.level();
		BlockPos pos = new BlockPos(msg.x, msg.y, msg.z);
		// The coordinates come from the client, so a position in an unloaded chunk is dropped.
		if (!level.hasChunkAt(pos))
			return;
		BlockEntity be = level.getBlockEntity(pos);
		if (!(be instanceof WorldEntryBlockEntity entry))
			return;
		// This only checks that the player can pay. The run itself is started by
		// beginRunAfterPayment inside the delayed task.
		if (!ParkourRunTracker.canPayEntry(sp, entry)) {
			sp.sendSystemMessage(Component.translatable("message.block_effect.world_entry.cannot_pay"));
			return;
		}
		// Apply the warp effect, and delay the actual teleport until the warp has played.
		// The effect lasts 25 ticks, which outlasts the 20-tick delay so the warp visual still
		// covers the moment of teleport.
		sp.addEffect(new MobEffectInstance(BlockEffectModMobEffects.WARP_SIGHT, 25, WarpSightIntensity.STRONG, false, true, true));
		// The origin is captured now, before the delay, so the vision helper gets the spot where
		// the warp began even if the player moves during the 20 ticks.
		double ox = sp.getX(), oy = sp.getY(), oz = sp.getZ();
		BlockEffectMod.queueServerWork(WARP_TICKS, () -> {
			// During the delay the player may have died or changed level, or the chunk may have
			// unloaded. Any of these cancels silently, although the warp effect has already been
			// applied.
			if (!sp.isAlive() || sp.level() != level || !level.hasChunkAt(pos))
				return;
			// The block may have been broken or replaced during the delay, so it is fetched again
			// rather than reusing entry.
			BlockEntity stillEntry = level.getBlockEntity(pos);
			if (!(stillEntry instanceof WorldEntryBlockEntity still))
				return;
			// If this returns false, the task ends with no teleport and no plate clearing.
			if (!ParkourRunTracker.beginRunAfterPayment(sp, still))
				return;
			// The run has begun, so the plate is cleared without the prompt coming back.
			WorldEntryPromptHelper.clearPlate(sp);
			double[] dest = ParkourRunLinkHelper.resolveLaunchPosition(pos, sp, still);
			sp.teleportTo(dest[0], dest[1], dest[2]);
			// teleportTo moves the server entity. This call also sends the new position to the
			// client, keeping the current yaw and pitch.
			sp.connection.teleport(dest[0], dest[1], dest[2], sp.getYRot(), sp.getXRot());
			// The vision window is WARP_TICKS + 2, which is 22 ticks.
			TeleportVisionHelper.aroundTeleport(sp, ox, oy, oz, dest[0], dest[1], dest[2], WARP_TICKS + 2, WarpSightIntensity.STRONG);
		});
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, WorldEntryBeginRunMessage::handleData);
	}
}
