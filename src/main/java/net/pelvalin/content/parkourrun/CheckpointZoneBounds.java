package net.pelvalin.content.parkourrun;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shape and bounds for the checkpoint-zone ring floor. The rendered shape is a
 * 1-block-tall ring around the placed block; player detection uses the circle
 * inside the ring plus a vertical band around the block.
 */
public final class CheckpointZoneBounds {

	public static final int RADIUS = 5;
	public static final int THICKNESS = 1;

	private CheckpointZoneBounds() {
	}

	/**
	 * Offsets are in whole blocks from the placed block; for example (5,0) and (3,4) have distSq
	 * 25 and are in the ring, while (4,0) has 16 and is not.
	 */
	public static boolean isBorderCell(int dx, int dz) {
		int distSq = dx * dx + dz * dz;
		int outerSq = RADIUS * RADIUS;
		// Ring: squared distance above 16 (radius 4) and up to RADIUS squared.
		int innerSq = 16;
		return distSq <= outerSq && distSq > innerSq;
	}

	/**
	 * One unit cube is unioned per ring cell per layer, so the result covers the whole ring.
	 */
	public static VoxelShape borderShape() {
		VoxelShape shape = Shapes.empty();
		for (int dx = -RADIUS; dx <= RADIUS; dx++) {
			for (int dz = -RADIUS; dz <= RADIUS; dz++) {
				if (!isBorderCell(dx, dz))
					continue;
				for (int dy = 0; dy < THICKNESS; dy++)
					shape = Shapes.or(shape, Shapes.block().move(dx, dy, dz));
			}
		}
		return shape;
	}

	public static AABB queryBox(BlockPos origin) {
		// The box spans 11 by 11 blocks on x and z because the max corners add RADIUS + 1, and it
		// is one block tall.
		return new AABB(origin.getX() - RADIUS, origin.getY(), origin.getZ() - RADIUS, origin.getX() + RADIUS + 1,
				origin.getY() + 1, origin.getZ() + RADIUS + 1);
	}

	/**
	 * True when the position lies within the ring's inner radius and between
	 * 0.25 below the block and 1.75 above the top of the block. Drives
	 * entered-tracking for the zone.
	 */
	public static boolean containsInterior(BlockPos origin, double x, double y, double z) {
		// The vertical band runs from 0.25 below the block to 2.75 above its base.
		if (y < origin.getY() - 0.25 || y > origin.getY() + 1 + 1.75)
			return false;
		// Distances are measured from the block centre; the inner radius is 4, the same as the
		// ring's inner edge.
		double dx = x - (origin.getX() + 0.5);
		double dz = z - (origin.getZ() + 0.5);
		double innerRadius = RADIUS - 1.0;
		return dx * dx + dz * dz <= innerRadius * innerRadius;
	}
}
