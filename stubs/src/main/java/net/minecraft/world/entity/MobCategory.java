// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

public enum MobCategory {
	/**
	 * Fewer constants than the real enum.
	 */
	MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
