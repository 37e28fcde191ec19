// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;

/** A shape as the union of boxes, in block-local coordinates (0..1). */
public class VoxelShape {
	private final List<AABB> boxes;

	VoxelShape(List<AABB> boxes) {
		this.boxes = List.copyOf(boxes);
	}

	/**
	 * Boxes come back exactly as stored, and any overlapping boxes joined by Shapes.or stay
	 * separate. The game's shapes are rebuilt from a voxel grid, which merges overlaps.
	 */
	public List<AABB> toAabbs() {
		return boxes;
	}

	public boolean isEmpty() {
		return boxes.isEmpty();
	}

	public double min(Direction.Axis axis) {
		double min = Double.POSITIVE_INFINITY;
		for (AABB b : boxes)
			min = Math.min(min, axis.choose(b.minX, b.minY, b.minZ));
		return min;
	}

	public double max(Direction.Axis axis) {
		double max = Double.NEGATIVE_INFINITY;
		for (AABB b : boxes)
			max = Math.max(max, axis.choose(b.maxX, b.maxY, b.maxZ));
		return max;
	}

	public boolean equalsBlock() {
		return boxes.size() == 1 && boxes.get(0).equals(new AABB(0, 0, 0, 1, 1, 1));
	}

	public AABB bounds() {
		if (boxes.isEmpty())
			throw new UnsupportedOperationException("No bounds for empty shape.");
		AABB bounds = boxes.get(0);
		for (AABB b : boxes)
			bounds = bounds.minmax(b);
		return bounds;
	}

	public VoxelShape move(double dx, double dy, double dz) {
		List<AABB> moved = new ArrayList<>();
		for (AABB b : boxes)
			moved.add(b.move(dx, dy, dz));
		return new VoxelShape(moved);
	}

	public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
		for (AABB b : boxes)
			consumer.consume(b.minX, b.minY, b.minZ, b.maxX, b.maxY, b.maxZ);
	}

	@Override
	public String toString() {
		return "VoxelShape" + boxes;
	}
}
