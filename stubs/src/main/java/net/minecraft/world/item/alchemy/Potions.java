// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public class Potions {
	public static final Holder<Potion> WATER = Holder.direct(new Potion("water"));
	public static final Holder<Potion> AWKWARD = Holder.direct(new Potion("awkward"));
}
