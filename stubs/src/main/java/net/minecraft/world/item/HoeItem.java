// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** A hoe: fast on #minecraft:mineable/hoe. */
public class HoeItem extends DiggerItem {
	/**
	 * No useOn here: dirt is not tilled.
	 */
	public HoeItem(Tier tier, Item.Properties properties) {
		super(tier, BlockTags.MINEABLE_WITH_HOE, properties);
	}
}
