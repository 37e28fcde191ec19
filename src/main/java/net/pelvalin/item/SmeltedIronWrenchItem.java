package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Tier 3 wrench. Its durability pays for block configuration in the cost procedures.
 */
public class SmeltedIronWrenchItem extends Item {
	public SmeltedIronWrenchItem() {
		// Setting durability also limits the stack to a single wrench.
		super(new Item.Properties().durability(250));
	}
}
