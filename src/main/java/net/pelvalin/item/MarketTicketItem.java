package net.pelvalin.item;

import net.minecraft.world.item.Item;

public class MarketTicketItem extends Item {
	public MarketTicketItem() {
		super(new Item.Properties().stacksTo(16));
	}
}
