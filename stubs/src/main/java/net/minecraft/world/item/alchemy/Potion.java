// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.alchemy;

/**
 * Holds no effects here, unlike the game's Potion.
 */
public class Potion {
	private final String name;

	public Potion(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
