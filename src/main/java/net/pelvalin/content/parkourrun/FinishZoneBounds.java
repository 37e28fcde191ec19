/*
 * Builds the finish zone's box from the block position and facing. A horizontal facing gives a
 * wall WIDTH wide, HEIGHT tall and THICKNESS deep, and any other direction gives a flat slab one
 * THICKNESS high. contains is just a point test against that box.
 */
package net.pelvalin.content.parkourrun;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

/**
 * Shared finish-zone region calculation so the block tick and the per-player
 * scan use the same containment test.
 */
public final class FinishZoneBounds {

	public static final int WIDTH = 10;
	public static final int HEIGHT = 10;
	public static final int THICKNESS = 1;

	private FinishZoneBounds() {
	}

	public static AABB getBounds(BlockPos origin, Direction facing) {
		double minX = origin.getX();
		double minY = origin.getY();
		double minZ = origin.getZ();
		double maxY = minY + HEIGHT;

		// Example for NORTH at origin (0,64,0): x runs from -4.5 to 5.5, y from 64 to 74 and z
		// from 0 to 1. The wall is centred on the block's middle and lies on its north side. With
		// THICKNESS 1, SOUTH covers the same z range.
		return switch (facing) {
			case NORTH -> new AABB(minX - (WIDTH / 2.0) + 0.5, minY, minZ, minX + (WIDTH / 2.0) + 0.5, maxY, minZ + THICKNESS);
			case SOUTH -> new AABB(minX - (WIDTH / 2.0) + 0.5, minY, minZ + 1 - THICKNESS, minX + (WIDTH / 2.0) + 0.5, maxY, minZ + 1);
			case WEST -> new AABB(minX, minY, minZ - (WIDTH / 2.0) + 0.5, minX + THICKNESS, maxY, minZ + (WIDTH / 2.0) + 0.5);
			case EAST -> new AABB(minX + 1 - THICKNESS, minY, minZ - (WIDTH / 2.0) + 0.5, minX + 1, maxY, minZ + (WIDTH / 2.0) + 0.5);
			default -> new AABB(minX - (WIDTH / 2.0) + 0.5, minY, minZ - (WIDTH / 2.0) + 0.5, minX + (WIDTH / 2.0) + 0.5, minY + THICKNESS, minZ + (WIDTH / 2.0) + 0.5);
		};
	}

	public static boolean contains(BlockPos origin, Direction facing, double x, double y, double z) {
		return getBounds(origin, facing).contains(x, y, z);
	}
}
