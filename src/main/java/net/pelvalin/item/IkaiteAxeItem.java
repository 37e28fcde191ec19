package net.pelvalin.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/** Ikaite axe on the iron tool tier. */
public class IkaiteAxeItem extends AxeItem {
	public IkaiteAxeItem() {
		// Attack bonus 6.0 and speed -3.1, the iron axe values.
		super(Tiers.IRON, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.IRON, 6.0F, -3.1F)));
	}
}
