package net.pelvalin.item;

import net.minecraft.world.item.Item;

/**
 * Plain key item with default item properties and no custom behaviour; portals ask for keys as
 * payment by item id.
 */
public class PortalKeyItem extends Item {
	public PortalKeyItem() {
		// Default properties give stacks of 64, no durability and common rarity.
		super(new Item.Properties());
	}
}
