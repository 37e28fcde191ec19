// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

/** The half of a two-block-tall block (a door). */
public enum DoubleBlockHalf {
	UPPER, LOWER
}
