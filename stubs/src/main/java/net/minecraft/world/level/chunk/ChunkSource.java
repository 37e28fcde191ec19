// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

/** A level's chunks (every chunk is loaded) and the generator it was made with. */
public class ChunkSource {
	private final Level level;
	private final ChunkGenerator generator;

	public ChunkSource(Level level, ChunkGenerator generator) {
		this.level = level;
		this.generator = generator;
	}

	public ChunkGenerator getGenerator() {
		return generator;
	}

	/**
	 * Never null here, unlike Minecraft.
	 */
	public LevelChunk getChunkNow(int x, int z) {
		return new LevelChunk(level, new ChunkPos(x, z));
	}
}
