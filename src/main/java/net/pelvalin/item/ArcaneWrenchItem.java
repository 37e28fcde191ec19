package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Tier 4 wrench. Its durability pays for block configuration in the cost procedures.
 */
public class ArcaneWrenchItem extends Item {
	public ArcaneWrenchItem() {
		// Durability 1561 limits how much configuration one wrench can pay for.
		super(new Item.Properties().durability(1561));
	}
}
