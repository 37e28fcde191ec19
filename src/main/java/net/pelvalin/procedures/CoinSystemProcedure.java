/*
 * Tracks coins per player in persistent data, as entries keyed by dimension, position and block
 * id. tryCollectCoin adds money, stores a claim with an end time on the overworld clock and a
 * squared distance, then sends only that player a claimed-coin block while the real coin stays in
 * the world. A claim ends once the cooldown time is reached or the player's feet are far enough
 * from the block center. This is checked on touch, every 20 ticks and at login, and ending a claim
 * resends the real block. Breaking a coin drops the breaker's claims there.
 */
package net.pelvalin.procedures;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.block.CoinBlock;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber
public class CoinSystemProcedure {
	private static final String ROOT_TAG = "be_coin_system";
	private static final String ENTRIES_TAG = "entries";
	private static final String CLAIM_VIS_SENT = "claimVisualSent";

	/**
	 * Result of checking for an existing claim: no entry, an entry still in force, or an entry
	 * that expired and was removed during this check.
	 */
	private enum PickupResolution {
		CAN_COLLECT,
		ACTIVE_CLAIM,
		RESTORED_THIS_CALL
	}

	/**
	 * An expired claim never pays on the same touch: RESTORED_THIS_CALL returns here, and the next
	 * touch collects. The block must still be a CoinBlock whose registry key equals loreBlockId.
	 * Example: requiredDistance 8 stores 64.0, and cooldownTicks 200 at time 1000 stores
	 * cooldownUntil 1200.
	 */
	public static void tryCollectCoin(Level level, BlockPos pos, Entity entity, String loreBlockId, int coinValue, int cooldownTicks, int requiredDistance) {
		if (level.isClientSide() || !(entity instanceof ServerPlayer player) || player.getServer() == null)
			return;
		PickupResolution res = resolveCoinForPickup(player, level, pos, loreBlockId);
		if (res == PickupResolution.ACTIVE_CLAIM || res == PickupResolution.RESTORED_THIS_CALL)
			return;
		BlockState at = level.getBlockState(pos);
		if (!(at.getBlock() instanceof CoinBlock) || !loreBlockId.equals(BuiltInRegistries.BLOCK.getKey(at.getBlock()).toString())) {
			return;
		}
		// Time comes from the overworld, so claims made in any dimension share one clock.
		long now = player.getServer().overworld().getGameTime();
		double requiredDistanceSq = (double) requiredDistance * (double) requiredDistance;
		// The claim must be stored first, because sendClaimedVisualOnce returns without sending
		// when the entry is absent; the new entry has claimVisualSent false, so the packet goes
		// out.
		storeClaim(player, level, pos, loreBlockId, now + cooldownTicks, requiredDistanceSq);
		// 仅对该玩家发被领取视觉；冷却结束或足够远后由 processRespawns 恢复为原状态
		sendClaimedVisualOnce(player, level, pos, loreBlockId);
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		vars.money += coinValue;
		vars.markSyncDirty();
		player.displayClientMessage(Component.translatable("message.block_effect.coins_gained", coinValue), true);
	}

	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		// The restore scan runs once every 20 ticks of the player rather than on every tick.
		if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0)
			return;
		processRespawns(player, false);
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			processRespawns(player, true);
	}

	/**
	 * Lowest priority together with the canceled check means claims are dropped only for breaks
	 * that no other handler cancelled.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onCoinBlockBreak(BlockEvent.BreakEvent event) {
		if (event.isCanceled() || event.getLevel().isClientSide())
			return;
		if (!(event.getPlayer() instanceof ServerPlayer player))
			return;
		if (!(event.getState().getBlock() instanceof CoinBlock))
			return;
		BlockPos pos = event.getPos();
		// 破坏真实金币：删除该玩家在此位置的记录，随后向该玩家同步实际方块状态。
		clearClaimsAt(player, pos);
		if (player.getServer() != null)
			player.getServer().execute(() -> resyncClientBlock(player, pos));
	}

	/**
	 * An entry is restored when the overworld time has reached cooldownUntil, or, only in the
	 * player's current dimension, when the feet are far enough. A requiredDistanceSq of 0 or less
	 * turns off the distance rule. Restored entries are removed in every dimension, but the real
	 * block is resent only in the current one. Keys are collected first and removed after the
	 * loop, so the key set is not changed while it is being iterated.
	 */
	private static void processRespawns(ServerPlayer player, boolean fromLogin) {
		if (player.getServer() == null)
			return;
		CompoundTag root = player.getPersistentData().getCompound(ROOT_TAG);
		CompoundTag entries = root.getCompound(ENTRIES_TAG);
		if (entries.isEmpty())
			return;
		long now = player.getServer().overworld().getGameTime();
		List<String> toRemove = new ArrayList<>();
		for (String key : entries.getAllKeys()) {
			CompoundTag entry = entries.getCompound(key);
			long cooldownUntil = entry.getLong("cooldownUntil");
			double requiredDistanceSq = entry.getDouble("requiredDistanceSq");
			String loreBlockId = entry.getString("blockId");
			String dim = entry.getString("dimension");
			BlockPos pos = new BlockPos(entry.getInt("x"), entry.getInt("y"), entry.getInt("z"));
			boolean sameDimension = player.level().dimension().location().toString().equals(dim);
			// In another dimension, sameDimension gates both farEnough and restored, so only the
			// cooldown can end the claim there.
			double distanceSq = sameDimension ? feetDistanceToBlockCenterSq(player, pos) : 0.0D;
			boolean farEnough = requiredDistanceSq > 0.0D && distanceSq >= requiredDistanceSq;
			boolean restored = now >= cooldownUntil || (sameDimension && farEnough);
			if (restored) {
				if (sameDimension) {
					resyncClientBlock(player, pos);
				}
				toRemove.add(key);
			} else if (fromLogin && sameDimension) {
				// 冷却未到且未足够远：被领取视觉仅对该领取者发
				sendClaimedVisualOnce(player, player.level(), pos, loreBlockId);
			}
		}
		for (String key : toRemove)
			entries.remove(key);
		root.put(ENTRIES_TAG, entries);
		player.getPersistentData().put(ROOT_TAG, root);
	}

	/**
	 * Measures from a point just above the bottom of the bounding box, at the player's x and z, to
	 * the block center. Example: a player at (10.5, 64.0, 10.5) and a block at (10, 64, 13) give
	 * dy −0.499 and dz −3, so about 9.249.
	 */
	private static double feetDistanceToBlockCenterSq(ServerPlayer player, BlockPos pos) {
		double px = player.getX();
		double py = player.getBoundingBox().minY + 1.0E-3D;
		double pz = player.getZ();
		double dx = px - ((double) pos.getX() + 0.5D);
		double dy = py - ((double) pos.getY() + 0.5D);
		double dz = pz - ((double) pos.getZ() + 0.5D);
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * The distance rule needs no dimension check here, because the key already includes the
	 * dimension of level. With no server, the result is ACTIVE_CLAIM, so nothing is collected.
	 */
	private static PickupResolution resolveCoinForPickup(ServerPlayer player, Level level, BlockPos pos, String loreBlockId) {
		if (player.getServer() == null)
			return PickupResolution.ACTIVE_CLAIM;
		String key = entryKey(level, pos, loreBlockId);
		CompoundTag root = player.getPersistentData().getCompound(ROOT_TAG);
		CompoundTag entries = root.getCompound(ENTRIES_TAG);
		if (!entries.contains(key))
			return PickupResolution.CAN_COLLECT;
		CompoundTag entry = entries.getCompound(key);
		long now = player.getServer().overworld().getGameTime();
		long cooldownUntil = entry.getLong("cooldownUntil");
		double requiredDistanceSq = entry.getDouble("requiredDistanceSq");
		double distanceSq = feetDistanceToBlockCenterSq(player, pos);
		boolean farEnough = requiredDistanceSq > 0.0D && distanceSq >= requiredDistanceSq;
		boolean restored = now >= cooldownUntil || farEnough;
		if (!restored)
			return PickupResolution.ACTIVE_CLAIM;
		entries.remove(key);
		root.put(ENTRIES_TAG, entries);
		player.getPersistentData().put(ROOT_TAG, root);
		resyncClientBlock(player, pos);
		return PickupResolution.RESTORED_THIS_CALL;
	}

	private static void resyncClientBlock(ServerPlayer player, BlockPos pos) {
		ServerLevel level = player.serverLevel();
		sendPersonalBlockUpdate(player, pos, level.getBlockState(pos));
	}

	/**
	 * claimVisualSent limits this to one packet per stored entry; later calls for the same key
	 * send nothing until storeClaim replaces the entry.
	 */
	private static void sendClaimedVisualOnce(ServerPlayer player, Level level, BlockPos pos, String loreBlockId) {
		String key = entryKey(level, pos, loreBlockId);
		CompoundTag root = player.getPersistentData().getCompound(ROOT_TAG);
		CompoundTag entries = root.getCompound(ENTRIES_TAG);
		if (!entries.contains(key))
			return;
		CompoundTag entry = entries.getCompound(key);
		if (entry.getBoolean(CLAIM_VIS_SENT))
			return;
		entry.putBoolean(CLAIM_VIS_SENT, true);
		entries.put(key, entry);
		root.put(ENTRIES_TAG, entries);
		player.getPersistentData().put(ROOT_TAG, root);
		// Only this player's client is changed; the server level keeps the coin block, so other
		// players still see and can touch it.
		sendPersonalBlockUpdate(player, pos, BlockEffectModBlocks.CLAIMED_COIN_BLOCK.get().defaultBlockState());
	}

	private static void storeClaim(ServerPlayer player, Level level, BlockPos pos, String loreBlockId, long cooldownUntil, double requiredDistanceSq) {
		CompoundTag root = player.getPersistentData().getCompound(ROOT_TAG);
		CompoundTag entries = root.getCompound(ENTRIES_TAG);
		String key = entryKey(level, pos, loreBlockId);
		CompoundTag entry = new CompoundTag();
		entry.putLong("cooldownUntil", cooldownUntil);
		entry.putDouble("requiredDistanceSq", requiredDistanceSq);
		entry.putString("blockId", loreBlockId);
		entry.putString("dimension", level.dimension().location().toString());
		entry.putInt("x", pos.getX());
		entry.putInt("y", pos.getY());
		entry.putInt("z", pos.getZ());
		entry.putBoolean(CLAIM_VIS_SENT, false);
		entries.put(key, entry);
		// root and entries are written back because getCompound returns a new detached tag when
		// the key is missing, and changes to that tag would otherwise be lost.
		root.put(ENTRIES_TAG, entries);
		player.getPersistentData().put(ROOT_TAG, root);
	}

	/**
	 * Entries match on coordinates and the player's current dimension, not on block id, so claims
	 * for every coin type at this position are removed.
	 */
	private static void clearClaimsAt(ServerPlayer player, BlockPos pos) {
		CompoundTag root = player.getPersistentData().getCompound(ROOT_TAG);
		CompoundTag entries = root.getCompound(ENTRIES_TAG);
		if (entries.isEmpty())
			return;
		String dim = player.level().dimension().location().toString();
		List<String> toRemove = new ArrayList<>();
		for (String key : entries.getAllKeys()) {
			CompoundTag entry = entries.getCompound(key);
			if (entry.getInt("x") == pos.getX()
					&& entry.getInt("y") == pos.getY()
					&& entry.getInt("z") == pos.getZ()
					&& dim.equals(entry.getString("dimension"))) {
				toRemove.add(key);
			}
		}
		if (toRemove.isEmpty())
			return;
		for (String key : toRemove)
			entries.remove(key);
		root.put(ENTRIES_TAG, entries);
		player.getPersistentData().put(ROOT_TAG, root);
	}

	/**
	 * Example: minecraft:overworld at (1, 64, -3) with id ns:coin gives
	 * minecraft:overworld|1|64|-3|ns:coin.
	 */
	private static String entryKey(Level level, BlockPos pos, String loreBlockId) {
		return level.dimension().location() + "|" + pos.getX() + "|" + pos.getY() + "|" + pos.getZ() + "|" + loreBlockId;
	}

	private static void sendPersonalBlockUpdate(ServerPlayer player, BlockPos pos, BlockState state) {
		player.connection.send(new ClientboundBlockUpdatePacket(pos, state));
	}
}
