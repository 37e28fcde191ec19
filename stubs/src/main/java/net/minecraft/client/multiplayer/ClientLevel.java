// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** The client's copy of a level, filled by the host from the server's block changes and update tags. */
public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(true, dimension);
	}

	public MinecraftServer getServer() {
		return null;
	}

	private final net.minecraft.world.level.chunk.ChunkSource chunkSource = new net.minecraft.world.level.chunk.ChunkSource(this, null);

	public net.minecraft.world.level.chunk.ChunkSource getChunkSource() {
		return chunkSource;
	}

	/** The client sees the server's biome. */
	public net.minecraft.core.Holder<net.minecraft.world.level.biome.Biome> getBiome(net.minecraft.core.BlockPos pos) {
		// This reads the server overworld's biome, whatever this level's dimension.
		return net.minecraft.client.Minecraft.getInstance().getSingleplayerServer().overworld().getBiome(pos);
	}
}
