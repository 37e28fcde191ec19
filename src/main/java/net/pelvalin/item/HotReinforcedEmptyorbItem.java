/*
 * A plain orb item with default properties and no custom behaviour.
 */
package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class HotReinforcedEmptyorbItem extends Item {
	public HotReinforcedEmptyorbItem() {
		super(new Item.Properties());
	}
}
