// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

import java.util.Locale;

public enum Direction {
	DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z), WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

	private final int stepX;
	private final int stepY;
	private final int stepZ;
	private final Axis axis;

	Direction(int stepX, int stepY, int stepZ, Axis axis) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
		this.axis = axis;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public int getStepZ() {
		return stepZ;
	}

	public Axis getAxis() {
		return axis;
	}

	public String getName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public Direction getOpposite() {
		return switch (this) {
			case DOWN -> UP;
			case UP -> DOWN;
			case NORTH -> SOUTH;
			case SOUTH -> NORTH;
			case WEST -> EAST;
			case EAST -> WEST;
		};
	}

	public Direction getClockWise() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			// UP and DOWN come back unchanged here, while the game throws IllegalStateException
			// for them.
			default -> this;
		};
	}

	/** The yaw that faces this horizontal direction (south 0, west 90). */
	public float toYRot() {
		return switch (this) {
			case SOUTH -> 0.0F;
			case WEST -> 90.0F;
			case NORTH -> 180.0F;
			case EAST -> 270.0F;
			default -> 0.0F;
		};
	}

	public Vec3i getNormal() {
		return new Vec3i(stepX, stepY, stepZ);
	}

	/** The horizontal direction of a yaw in degrees (0 = south, 90 = west). */
	public static Direction fromYRot(double yaw) {
		int index = (int) Math.floor(yaw / 90.0 + 0.5) & 3;
		return new Direction[]{SOUTH, WEST, NORTH, EAST}[index];
	}

	public static Direction getNearest(double x, double y, double z) {
		Direction best = NORTH;
		// Starting below every dot product lets a zero vector pick DOWN here, while the game
		// starts just above zero and keeps NORTH.
		double bestDot = -Double.MAX_VALUE;
		for (Direction d : values()) {
			double dot = x * d.stepX + y * d.stepY + z * d.stepZ;
			if (dot > bestDot) {
				bestDot = dot;
				best = d;
			}
		}
		return best;
	}

	public static Direction getNearest(Vec3 v) {
		return getNearest(v.x, v.y, v.z);
	}

	public enum Axis {
		X, Y, Z;

		public double choose(double x, double y, double z) {
			return switch (this) {
				case X -> x;
				case Y -> y;
				case Z -> z;
			};
		}

		public boolean isHorizontal() {
			return this != Y;
		}
	}
}
