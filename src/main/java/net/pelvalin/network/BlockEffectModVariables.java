/*
 * Keeps per-player values as a NeoForge data attachment and mirrors them to the owning client. The
 * server marks the values dirty on login, on a dimension change and when the player is cloned; the
 * post-tick handler then sends the whole tag in one PlayerVariablesSyncMessage and clears the
 * flag, and the client handler overwrites its copy from that tag. serializeNBT and deserializeNBT
 * define the one tag format used both for saving and for syncing, so the two must list the same
 * keys. The fields are public and mutable, and a change reaches the client only at a sync after
 * markSyncDirty.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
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
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Per-player variables, saved with the player, kept through death and sent to the owning client
 * at the end of the player's tick once marked dirty.
 */
@EventBusSubscriber
public class BlockEffectModVariables {
	/**
	 * Attachment types under the block_effect namespace; PLAYER_VARIABLES exists only once this
	 * register is added to the mod event bus.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "block_effect");
	/**
	 * serializable makes the attachment save and load through serializeNBT and deserializeNBT. The
	 * supplier builds the default values for a player that has none yet. No copy-on-death is set,
	 * so clonePlayer carries the values over itself.
	 */
	public static final DeferredHolder<AttachmentType<?>, AttachmentType<PlayerVariables>> PLAYER_VARIABLES = ATTACHMENT_TYPES.register("player_variables", () -> AttachmentType.serializable(() -> new PlayerVariables()).build());

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered in common setup so both sides know the sync payload's type and codec.
		BlockEffectMod.addNetworkMessage(PlayerVariablesSyncMessage.TYPE, PlayerVariablesSyncMessage.STREAM_CODEC, PlayerVariablesSyncMessage::handleData);
	}

	@EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Only server players are synced; the flag makes the post-tick handler send the values
			// at the end of that player's next tick.
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).markSyncDirty();
		}

		/** The client makes a new player on a dimension change, so it is sent the values again. */
		@SubscribeEvent
		public static void onPlayerChangedDimensionSyncPlayerVariables(PlayerEvent.PlayerChangedDimensionEvent event) {
			// Resending after the dimension change replaces the default values of the client's new
			// player.
			if (event.getEntity() instanceof ServerPlayer player)
				player.getData(PLAYER_VARIABLES).markSyncDirty();
		}

		/** Every variable is kept, on death as well as on return from the End. */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// The registry access of the new player's level is passed into both serialize calls.
			HolderLookup.Provider provider = event.getEntity().level().registryAccess();
			PlayerVariables clone = event.getEntity().getData(PLAYER_VARIABLES);
			// Copies every field from the old player into the new one by a round trip through NBT;
			// any field left out of both methods would not carry over.
			clone.deserializeNBT(provider, event.getOriginal().getData(PLAYER_VARIABLES).serializeNBT(provider));
			// The new player object must have its values sent to the client again.
			clone.markSyncDirty();
		}

		@SubscribeEvent
		public static void onPlayerTickUpdateSyncPlayerVariables(PlayerTickEvent.Post event) {
			// Checks the flag before building the tag, so a tick with nothing changed sends no
			// packet.
			if (event.getEntity() instanceof ServerPlayer player && player.getData(PLAYER_VARIABLES)._syncDirty) {
				PlayerVariables vars = player.getData(PLAYER_VARIABLES);
				// Sends the full tag every time, not only the fields that changed.
				PacketDistributor.sendToPlayer(player, new PlayerVariablesSyncMessage(vars.serializeNBT(player.level().registryAccess())));
				// Cleared only after the send, so a change marked during a later tick is sent at
				// the end of that tick.
				vars._syncDirty = false;
			}
		}
	}

	/**
	 * Holds each value as a double or boolean; tiers, counts and ticks are also doubles.
	 */
	public static class PlayerVariables implements INBTSerializable<CompoundTag> {
		/**
		 * Not written to NBT, so it is neither saved nor synced; markSyncDirty sets it and the
		 * tick handler clears it.
		 */
		boolean _syncDirty = false;
		/**
		 * Starts at 0 for a new player.
		 */
		public double money = 0;
		/** Tier 0 of the max-lives perk gives 5 lives, which PerkSystem.refreshMaxLivesFromTier restores. */
		public double lives = 5;
		/**
		 * Starts equal to lives, at 5.
		 */
		public double maxLives = 5;
		/**
		 * Checkpoint coordinates start at 0,0,0 for a new player.
		 */
		public double checkpointx = 0;
		public double checkpointy = 0;
		public double checkpointz = 0;
		/**
		 * The spawnpoint coordinates below default to 0 whether or not this flag is set.
		 */
		public boolean hasSpawnpoint = false;
		public double spawnpointx = 0;
		public double spawnpointy = 0;
		public double spawnpointz = 0;
		/**
		 * Perk points and every perk tier below start at 0.
		 */
		public double perkPoints = 0;
		public double perkPointsPurchased = 0;
		public double perkMaxLivesTier = 0;
		public double perkLifeSaverTier = 0;
		public double perkCoinSaverTier = 0;
		public double perkDashTier = 0;
		public double perkNoGravityTier = 0;
		public double perkTeleportTier = 0;
		public double perkVerticalDashTier = 0;
		public double perkNinjaJumpTier = 0;
		public double perkSlideTier = 0;
		public double perkInvertedGravityTier = 0;
		/**
		 * Cooldowns and effect durations are counted in ticks and start at 0.
		 */
		public double cooldownDashTicks = 0;
		public double cooldownNoGravityTicks = 0;
		public double cooldownTeleportTicks = 0;
		public double cooldownVerticalDashTicks = 0;
		public double cooldownSlideTicks = 0;
		public double cooldownInvertedGravityTicks = 0;
		public double noGravityDurationTicks = 0;
		public double invertedGravityDurationTicks = 0;
		/**
		 * Ninja charges and their recharge timer start at 0.
		 */
		public double ninjaCharges = 0;
		public double ninjaRechargeTicks = 0;
		/**
		 * The slide state keeps the remaining ticks, a direction on the X and Z axes, a start
		 * point and a maximum distance.
		 */
		public double slideRemainingTicks = 0;
		public double slideDirX = 0;
		public double slideDirZ = 0;
		public double slideStartX = 0;
		public double slideStartZ = 0;
		public double slideMaxDistance = 0;
		/**
		 * Starts at 0, unlike thrustercharge below.
		 */
		public double dbljumbthruster = 0;
		/** The thruster procedures scale their push by this charge. */
		public double thrustercharge = 10;
		/**
		 * Both freeze values start at 0.
		 */
		public double freeze_timer = 0;
		public double freeze_delay = 0;
		/**
		 * Preview anchor position and rotation, with previewAnchorSet saved beside them.
		 */
		public double previewAnchorX = 0;
		public double previewAnchorY = 0;
		public double previewAnchorZ = 0;
		public double previewAnchorYaw = 0;
		public double previewAnchorPitch = 0;
		public boolean previewAnchorSet = false;

		@Override
		public CompoundTag serializeNBT(HolderLookup.Provider lookupProvider) {
			// The key names are the storage format: renaming a key makes the value saved under the
			// old name read back as 0 or false.
			CompoundTag nbt = new CompoundTag();
			nbt.putDouble("money", money);
			nbt.putDouble("lives", lives);
			nbt.putDouble("maxLives", maxLives);
			nbt.putDouble("checkpointx", checkpointx);
			nbt.putDouble("checkpointy", checkpointy);
			nbt.putDouble("checkpointz", checkpointz);
			nbt.putBoolean("hasSpawnpoint", hasSpawnpoint);
			nbt.putDouble("spawnpointx", spawnpointx);
			nbt.putDouble("spawnpointy", spawnpointy);
			nbt.putDouble("spawnpointz", spawnpointz);
			nbt.putDouble("perkPoints", perkPoints);
			nbt.putDouble("perkPointsPurchased", perkPointsPurchased);
			nbt.putDouble("perkMaxLivesTier", perkMaxLivesTier);
			nbt.putDouble("perkLifeSaverTier", perkLifeSaverTier);
			nbt.putDouble("perkCoinSaverTier", perkCoinSaverTier);
			nbt.putDouble("perkDashTier", perkDashTier);
			nbt.putDouble("perkNoGravityTier", perkNoGravityTier);
			nbt.putDouble("perkTeleportTier", perkTeleportTier);
			nbt.putDouble("perkVerticalDashTier", perkVerticalDashTier);
			nbt.putDouble("perkNinjaJumpTier", perkNinjaJumpTier);
			nbt.putDouble("perkSlideTier", perkSlideTier);
			nbt.putDouble("perkInvertedGravityTier", perkInvertedGravityTier);
			nbt.putDouble("cooldownDashTicks", cooldownDashTicks);
			nbt.putDouble("cooldownNoGravityTicks", cooldownNoGravityTicks);
			nbt.putDouble("cooldownTeleportTicks", cooldownTeleportTicks);
			nbt.putDouble("cooldownVerticalDashTicks", cooldownVerticalDashTicks);
			nbt.putDouble("cooldownSlideTicks", cooldownSlideTicks);
			nbt.putDouble("cooldownInvertedGravityTicks", cooldownInvertedGravityTicks);
			nbt.putDouble("noGravityDurationTicks", noGravityDurationTicks);
			nbt.putDouble("invertedGravityDurationTicks", invertedGravityDurationTicks);
			nbt.putDouble("ninjaCharges", ninjaCharges);
			nbt.putDouble("ninjaRechargeTicks", ninjaRechargeTicks);
			nbt.putDouble("slideRemainingTicks", slideRemainingTicks);
			nbt.putDouble("slideDirX", slideDirX);
			nbt.putDouble("slideDirZ", slideDirZ);
			nbt.putDouble("slideStartX", slideStartX);
			nbt.putDouble("slideStartZ", slideStartZ);
			nbt.putDouble("slideMaxDistance", slideMaxDistance);
			nbt.putDouble("dbljumbthruster", dbljumbthruster);
			nbt.putDouble("thrustercharge", thrustercharge);
			nbt.putDouble("freeze_timer", freeze_timer);
			nbt.putDouble("freeze_delay", freeze_delay);
			nbt.putDouble("previewAnchorX", previewAnchorX);
			nbt.putDouble("previewAnchorY", previewAnchorY);
			nbt.putDouble("previewAnchorZ", previewAnchorZ);
			nbt.putDouble("previewAnchorYaw", previewAnchorYaw);
			nbt.putDouble("previewAnchorPitch", previewAnchorPitch);
			nbt.putBoolean("previewAnchorSet", previewAnchorSet);
			return nbt;
		}

		@Override
		public void deserializeNBT(HolderLookup.Provider lookupProvider, CompoundTag nbt) {
			// getDouble and getBoolean return 0 and false for a missing key, so a tag lacking one
			// sets that field to 0, not its field default; for example lives, maxLives and
			// thrustercharge would become 0 instead of 5, 5 and 10.
			money = nbt.getDouble("money");
			lives = nbt.getDouble("lives");
			maxLives = nbt.getDouble("maxLives");
			checkpointx = nbt.getDouble("checkpointx");
			checkpointy = nbt.getDouble("checkpointy");
			checkpointz = nbt.getDouble("checkpointz");
			hasSpawnpoint = nbt.getBoolean("hasSpawnpoint");
			spawnpointx = nbt.getDouble("spawnpointx");
			spawnpointy = nbt.getDouble("spawnpointy");
			spawnpointz = nbt.getDouble("spawnpointz");
			perkPoints = nbt.getDouble("perkPoints");
			perkPointsPurchased = nbt.getDouble("perkPointsPurchased");
			perkMaxLivesTier = nbt.getDouble("perkMaxLivesTier");
			perkLifeSaverTier = nbt.getDouble("perkLifeSaverTier");
			perkCoinSaverTier = nbt.getDouble("perkCoinSaverTier");
			perkDashTier = nbt.getDouble("perkDashTier");
			perkNoGravityTier = nbt.getDouble("perkNoGravityTier");
			perkTeleportTier = nbt.getDouble("perkTeleportTier");
			perkVerticalDashTier = nbt.getDouble("perkVerticalDashTier");
			perkNinjaJumpTier = nbt.getDouble("perkNinjaJumpTier");
			perkSlideTier = nbt.getDouble("perkSlideTier");
			perkInvertedGravityTier = nbt.getDouble("perkInvertedGravityTier");
			cooldownDashTicks = nbt.getDouble("cooldownDashTicks");
			cooldownNoGravityTicks = nbt.getDouble("cooldownNoGravityTicks");
			cooldownTeleportTicks = nbt.getDouble("cooldownTeleportTicks");
			cooldownVerticalDashTicks = nbt.getDouble("cooldownVerticalDashTicks");
			cooldownSlideTicks = nbt.getDouble("cooldownSlideTicks");
			cooldownInvertedGravityTicks = nbt.getDouble("cooldownInvertedGravityTicks");
			noGravityDurationTicks = nbt.getDouble("noGravityDurationTicks");
			invertedGravityDurationTicks = nbt.getDouble("invertedGravityDurationTicks");
			ninjaCharges = nbt.getDouble("ninjaCharges");
			ninjaRechargeTicks = nbt.getDouble("ninjaRechargeTicks");
			slideRemainingTicks = nbt.getDouble("slideRemainingTicks");
			slideDirX = nbt.getDouble("slideDirX");
			slideDirZ = nbt.getDouble("slideDirZ");
			slideStartX = nbt.getDouble("slideStartX");
			slideStartZ = nbt.getDouble("slideStartZ");
			slideMaxDistance = nbt.getDouble("slideMaxDistance");
			dbljumbthruster = nbt.getDouble("dbljumbthruster");
			thrustercharge = nbt.getDouble("thrustercharge");
			freeze_timer = nbt.getDouble("freeze_timer");
			freeze_delay = nbt.getDouble("freeze_delay");
			previewAnchorX = nbt.getDouble("previewAnchorX");
			previewAnchorY = nbt.getDouble("previewAnchorY");
			previewAnchorZ = nbt.getDouble("previewAnchorZ");
			previewAnchorYaw = nbt.getDouble("previewAnchorYaw");
			previewAnchorPitch = nbt.getDouble("previewAnchorPitch");
			previewAnchorSet = nbt.getBoolean("previewAnchorSet");
		}

		/**
		 * Sends the values to the owning client at the end of its next tick; on any other entity
		 * the flag is never read.
		 */
		public void markSyncDirty() {
			_syncDirty = true;
		}
	}

	/**
	 * Clientbound packet that carries the whole serialized variables tag.
	 */
	public record PlayerVariablesSyncMessage(CompoundTag data) implements CustomPacketPayload {
		/**
		 * The payload id block_effect:player_variables_sync must match on both sides.
		 */
		public static final Type<PlayerVariablesSyncMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "player_variables_sync"));
		/**
		 * Writes the tag as NBT, and reads it back the same way.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, PlayerVariablesSyncMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PlayerVariablesSyncMessage message) -> buffer.writeNbt(message.data),
				(RegistryFriendlyByteBuf buffer) -> new PlayerVariablesSyncMessage(buffer.readNbt()));

		@Override
		public Type<PlayerVariablesSyncMessage> type() {
			return TYPE;
		}

		public static void handleData(final PlayerVariablesSyncMessage message, final IPayloadContext context) {
			// Only clientbound packets are applied; serverbound ones are dropped.
			if (context.flow() == PacketFlow.CLIENTBOUND) {
				// Runs on the client main thread and replaces every value of the local player with
				// the received tag; an exception disconnects with its message.
				context.enqueueWork(() -> context.player().getData(PLAYER_VARIABLES).deserializeNBT(context.player().level().registryAccess(), message.data)).exceptionally(e -> {
					context.connection().disconnect(Component.literal(e.getMessage()));
					return null;
				});
			}
		}
	}
}
