package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Tier 1 wrench. Its durability pays for block configuration in the cost procedures.
 */
public class TwigWrenchItem extends Item {
	public TwigWrenchItem() {
		super(new Item.Properties().durability(59));
	}
}
