package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Tier 5 wrench. Its durability pays for block configuration in the cost procedures.
 */
public class MagicalWrenchItem extends Item {
	public MagicalWrenchItem() {
		// Setting durability also limits the stack to a single wrench.
		super(new Item.Properties().durability(2031));
	}
}
