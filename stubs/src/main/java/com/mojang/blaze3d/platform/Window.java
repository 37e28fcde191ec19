// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package com.mojang.blaze3d.platform;

/** The game window's size: no window is opened; 854 x 480 pixels at GUI scale 2. */
public class Window {
	private final long handle;
	private final int width = 854;
	private final int height = 480;
	private final double guiScale = 2.0;

	public Window(long handle) {
		this.handle = handle;
	}

	public long getWindow() {
		return handle;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public double getGuiScale() {
		return guiScale;
	}

	public int getGuiScaledWidth() {
		return (int) Math.ceil(width / guiScale);
	}

	public int getGuiScaledHeight() {
		return (int) Math.ceil(height / guiScale);
	}
}
