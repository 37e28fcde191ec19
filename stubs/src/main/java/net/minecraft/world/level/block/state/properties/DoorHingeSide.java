// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

/** The side of a door its hinge is on, seen from the way the door faces. */
public enum DoorHingeSide {
	LEFT, RIGHT
}
