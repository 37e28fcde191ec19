// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.blaze3d.systems;

/** The GL state the GUI code sets around its draws; the stand-in draws nothing, so there is no state to set. */
public final class RenderSystem {
	private RenderSystem() {
	}

	public static void setShaderColor(float r, float g, float b, float a) {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void enableDepthTest() {
	}

	public static void disableDepthTest() {
	}
}
