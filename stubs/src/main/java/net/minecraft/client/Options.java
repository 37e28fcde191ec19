// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.client;

public class Options {
	private final OptionInstance<Integer> menuBackgroundBlurriness = new OptionInstance<>(5);

	public OptionInstance<Integer> menuBackgroundBlurriness() {
		return menuBackgroundBlurriness;
	}
}
