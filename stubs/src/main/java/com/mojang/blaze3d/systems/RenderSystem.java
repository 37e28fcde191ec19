// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.blaze3d.systems;

/** The render state the GUI code sets around its draws; the stand-in keeps it so it can be read, and draws nothing. */
public final class RenderSystem {
	private static final float[] shaderColor = {1, 1, 1, 1};
	private static boolean blend;
	private static boolean depthTest = true;

	private RenderSystem() {
	}

	public static void setShaderColor(float r, float g, float b, float a) {
		shaderColor[0] = r;
		shaderColor[1] = g;
		shaderColor[2] = b;
		shaderColor[3] = a;
	}

	public static float[] getShaderColor() {
		return shaderColor.clone();
	}

	public static void enableBlend() {
		blend = true;
	}

	public static void disableBlend() {
		blend = false;
	}

	public static void defaultBlendFunc() {
	}

	public static boolean isBlendEnabled() {
		return blend;
	}

	public static void enableDepthTest() {
		depthTest = true;
	}

	public static void disableDepthTest() {
		depthTest = false;
	}

	public static boolean isDepthTestEnabled() {
		return depthTest;
	}
}
