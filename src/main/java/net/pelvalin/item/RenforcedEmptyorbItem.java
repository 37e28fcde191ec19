package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class RenforcedEmptyorbItem extends Item {
	public RenforcedEmptyorbItem() {
		super(new Item.Properties());
	}
}
