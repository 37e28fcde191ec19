package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Tier 2 wrench. Its durability pays for block configuration in the cost procedures.
 */
public class PaleboneWrenchItem extends Item {
	public PaleboneWrenchItem() {
		// Setting durability also limits the stack to a single wrench.
		super(new Item.Properties().durability(131));
	}
}
