// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: an item itself, or a block (its block item). */
public interface ItemLike {
	Item asItem();
}
