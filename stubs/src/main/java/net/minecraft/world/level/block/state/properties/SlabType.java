// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

/** Which half of the block a slab fills, or both. */
public enum SlabType {
	TOP, BOTTOM, DOUBLE
}
