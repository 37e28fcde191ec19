// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.chunk;

/** What makes a world's terrain; the host generates none, it keeps which kind a world was made with. */
public abstract class ChunkGenerator {
}
