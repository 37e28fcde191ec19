// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, float eyeHeight) {
	public static EntityDimensions scalable(float width, float height) {
		return new EntityDimensions(width, height, height * 0.85F);
	}

	/**
	 * No fixed flag here, so this always scales, while the real record leaves fixed sizes
	 * unchanged.
	 */
	public EntityDimensions scale(float factor) {
		return new EntityDimensions(width * factor, height * factor, eyeHeight * factor);
	}

	public EntityDimensions withEyeHeight(float eyeHeight) {
		return new EntityDimensions(width, height, eyeHeight);
	}
}
