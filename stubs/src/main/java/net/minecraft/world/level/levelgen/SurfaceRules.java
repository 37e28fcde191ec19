// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.levelgen;

public class SurfaceRules {
	/** A rule for the blocks of a generated surface; the host generates none, so rules are only handed on. */
	public interface RuleSource {
	}
}
