/*
 * A plain item with default properties and no custom behaviour.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class IkaiteItem extends Item {
	public IkaiteItem() {
		super(new Item.Properties());
	}
}
