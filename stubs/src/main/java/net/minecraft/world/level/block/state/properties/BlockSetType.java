// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.world.level.block.SoundType;

/** The family of a door, trapdoor, button and pressure plate: whether a hand opens it, and what a pressure plate feels. */
public record BlockSetType(String name, boolean canOpenByHand, PressurePlateSensitivity pressurePlateSensitivity, SoundType soundType) {
	public static final BlockSetType OAK = new BlockSetType("oak", true, PressurePlateSensitivity.EVERYTHING, SoundType.WOOD);
	public static final BlockSetType IRON = new BlockSetType("iron", false, PressurePlateSensitivity.EVERYTHING, SoundType.STONE);
	public static final BlockSetType STONE = new BlockSetType("stone", true, PressurePlateSensitivity.MOBS, SoundType.STONE);

	/** What presses a plate: any entity, or only living ones. */
	public enum PressurePlateSensitivity {
		EVERYTHING, MOBS
	}
}
