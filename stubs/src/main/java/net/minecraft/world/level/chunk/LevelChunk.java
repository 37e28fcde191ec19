// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/** A 16x16 column of a level, as a view of the level's maps. */
public class LevelChunk {
	private final Level level;
	private final ChunkPos pos;

	public LevelChunk(Level level, ChunkPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public ChunkPos getPos() {
		return pos;
	}

	/**
	 * Returns a new copy, not Minecraft's live map.
	 */
	public Map<BlockPos, BlockEntity> getBlockEntities() {
		Map<BlockPos, BlockEntity> inChunk = new LinkedHashMap<>();
		for (BlockEntity be : level.blockEntities())
			if (be.getBlockPos().getX() >> 4 == pos.x && be.getBlockPos().getZ() >> 4 == pos.z)
				inChunk.put(be.getBlockPos(), be);
		return inChunk;
	}
}
