// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

/** A world that can be read. */
public interface LevelReader extends BlockGetter {
}
