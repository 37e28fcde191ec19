// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

/** The upper or lower half of a block (stairs, trapdoors). */
public enum Half {
	TOP, BOTTOM
}
