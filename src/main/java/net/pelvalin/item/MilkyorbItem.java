/*
 * Plain item with default properties and no behaviour of its own.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class MilkyorbItem extends Item {
	public MilkyorbItem() {
		super(new Item.Properties());
	}
}
