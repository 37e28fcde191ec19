// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.material;

/** A fluid; the host's only fluid is the water block's. */
public class Fluid {
}
