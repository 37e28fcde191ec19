/*
 * A plain orb item with default properties and no custom behaviour.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class EmptyorbItem extends Item {
	public EmptyorbItem() {
		super(new Item.Properties());
	}
}
