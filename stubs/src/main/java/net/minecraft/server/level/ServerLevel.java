// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/** The server's level: scheduled block ticks, block-entity tickers and entities tick here; changes go to the client copy. */
public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);
	/** The client's view of this level, kept in step: block changes and block-entity update tags. */
	private BiConsumer<BlockPos, BlockState> blockListener = (p, s) -> {
	};
	private BiConsumer<BlockPos, CompoundTag> blockEntityListener = (p, t) -> {
	};

	private final net.minecraft.world.level.chunk.ChunkSource chunkSource;
	private final net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> biome;

	/** A level made with this generator, with this biome everywhere. */
	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<String, CompoundTag> savedData, net.minecraft.world.level.chunk.ChunkGenerator generator, ResourceKey<net.minecraft.world.level.biome.Biome> biome) {
		super(false, dimension);
		this.server = server;
		this.dataStorage = new DimensionDataStorage(savedData);
		this.chunkSource = new net.minecraft.world.level.chunk.ChunkSource(this, generator);
		this.biome = new net.minecraft.core.Holder.Reference<>(biome, new net.minecraft.world.level.biome.Biome());
	}

	public net.minecraft.world.level.chunk.ChunkSource getChunkSource() {
		return chunkSource;
	}

	public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Entity getEntity(java.util.UUID uuid) {
		for (Entity e : entities)
			if (e.getUUID().equals(uuid))
				return e;
		return null;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public BlockPos getSharedSpawnPos() {
		return sharedSpawnPos;
	}

	/**
	 * The angle is ignored here, unlike Minecraft, which stores it with the spawn position.
	 */
	public void setDefaultSpawnPos(BlockPos pos, float angle) {
		this.sharedSpawnPos = pos.immutable();
	}

	public void setClientListeners(BiConsumer<BlockPos, BlockState> blocks, BiConsumer<BlockPos, CompoundTag> blockEntities) {
		this.blockListener = blocks;
		this.blockEntityListener = blockEntities;
	}

	/** A changed block reaches the client with its block entity's update tag, as a chunk update would carry it. */
	@Override
	protected void blockChanged(BlockPos pos, BlockState old, BlockState state) {
		blockListener.accept(pos, state);
		BlockEntity be = getBlockEntity(pos);
		if (be != null)
			blockEntityListener.accept(pos, be.getUpdateTag(registryAccess()));
	}

	/** Sends the block entity's update packet, where it has one, to the client copy. */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = getBlockEntity(pos);
		if (be != null && be.getUpdatePacket() instanceof net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket packet)
			blockEntityListener.accept(pos, packet.tag());
	}

	/**
	 * This stub sends nothing and returns count. Minecraft returns the number of players it sent
	 * the particles to.
	 */
	public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		return count;
	}

	/**
	 * Scheduling the same block at the same position twice adds two ticks here, unlike Minecraft,
	 * which keeps only one.
	 */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos.immutable(), block, gameTime + delay));
	}

	/** One level tick: game time, due block ticks, block-entity tickers, then every entity (players too), each inside its tick events. */
	public void tick() {
		gameTime++;
		List<ScheduledTick> due = new ArrayList<>();
		for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
			ScheduledTick t = it.next();
			if (t.time <= gameTime) {
				due.add(t);
				it.remove();
			}
		}
		for (ScheduledTick t : due) {
			BlockState state = getBlockState(t.pos);
			if (state.is(t.block))
				t.block.tick(state, this, t.pos, random);
		}
		tickBlockEntities();
		for (Entity e : List.copyOf(entities)) {
			if (e.isRemoved() || net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Pre(e)).isCanceled())
				continue;
			e.setOldPosAndRot();
			e.tickCount++;
			e.tick();
			net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.EntityTickEvent.Post(e));
		}
	}

	private record ScheduledTick(BlockPos pos, Block block, long time) {
	}
}
