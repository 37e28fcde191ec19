// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.border;

/** The world's edge: a square around the centre, 29,999,984 blocks across by default. */
public class WorldBorder {
	private double centerX;
	private double centerZ;
	private double size = 5.9999968E7;

	public double getMinX() {
		return centerX - size / 2;
	}

	public double getMaxX() {
		return centerX + size / 2;
	}

	public double getMinZ() {
		return centerZ - size / 2;
	}

	public double getMaxZ() {
		return centerZ + size / 2;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public void setCenter(double x, double z) {
		this.centerX = x;
		this.centerZ = z;
	}
}
