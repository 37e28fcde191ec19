// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

/** An axe: fast on #minecraft:mineable/axe. */
public class AxeItem extends DiggerItem {
	/**
	 * No useOn here: logs are not stripped.
	 */
	public AxeItem(Tier tier, Item.Properties properties) {
		super(tier, BlockTags.MINEABLE_WITH_AXE, properties);
	}
}
