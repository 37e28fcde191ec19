/*
 * A plain orb item with default properties and no custom behaviour.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class HardenedEmptyorbItem extends Item {
	public HardenedEmptyorbItem() {
		super(new Item.Properties());
	}
}
