package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/** Ikaite sword on the iron tool tier. */
public class IkaiteSwordItem extends SwordItem {
	public IkaiteSwordItem() {
		// Attack bonus 3 and speed -2.4, the usual sword values.
		super(Tiers.IRON, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.IRON, 3, -2.4F)));
	}
}
