// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

/** The game's renderer; the host draws nothing, it keeps the camera, whether a post effect is on, and the item popping up. */
public class GameRenderer {
	private final Camera mainCamera = new Camera();
	private String postEffect;
	/** The item shown popping up in the middle of the screen (as a totem does). */
	public net.minecraft.world.item.ItemStack itemActivation;

	public Camera getMainCamera() {
		return mainCamera;
	}

	/**
	 * This only stores the stack; the game also animates it.
	 */
	public void displayItemActivation(net.minecraft.world.item.ItemStack stack) {
		this.itemActivation = stack;
	}


	public void shutdownEffect() {
		postEffect = null;
	}

	public String currentEffect() {
		return postEffect;
	}
}
