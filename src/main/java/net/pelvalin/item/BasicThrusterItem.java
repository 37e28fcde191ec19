package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Plain thruster item with no custom behaviour; no procedure exists for it.
 */
public class BasicThrusterItem extends Item {
	public BasicThrusterItem() {
		// One per stack, no durability, and no use or tick override.
		super(new Item.Properties().stacksTo(1));
	}
}
