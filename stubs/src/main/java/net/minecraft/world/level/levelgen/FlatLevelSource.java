// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

/** The flat (superflat) world type. */
public class FlatLevelSource extends ChunkGenerator {
}
