// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client.renderer;

/** The game's renderer; the host draws nothing, it keeps whether a post effect is on. */
public class GameRenderer {
	private String postEffect;
	/** The item shown popping up in the middle of the screen (as a totem does). */
	public net.minecraft.world.item.ItemStack itemActivation;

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
