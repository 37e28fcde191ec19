// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** A shovel: fast on #minecraft:mineable/shovel. */
public class ShovelItem extends DiggerItem {
	/**
	 * Unlike the game's shovel, it has no use on blocks here: it makes no paths.
	 */
	public ShovelItem(Tier tier, Item.Properties properties) {
		super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
	}
}
