// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

/** Sums the mouse movement between frames and turns the player by it once a frame. */
public class MouseHandler {
	private static final double SENSITIVITY = 0.15;
	private final Minecraft minecraft;
	private double accumulatedDX;
	private double accumulatedDY;

	public MouseHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	/** The host's input: the mouse moved by dx, dy pixels (down is positive). */
	public void onMove(double dx, double dy) {
		accumulatedDX += dx;
		accumulatedDY += dy;
	}

	/** Called every frame: turns the player (as Entity.turn does) and clears the sums. */
	public void handleAccumulatedMovement() {
		LocalPlayer player = minecraft.player;
		if (player != null && minecraft.screen == null) {
			player.setYRot(player.getYRot() + (float) (accumulatedDX * SENSITIVITY));
			player.setXRot(Mth.clamp(player.getXRot() + (float) (accumulatedDY * SENSITIVITY), -90.0F, 90.0F));
		}
		accumulatedDX = 0.0;
		accumulatedDY = 0.0;
	}
}
