package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tiers;

/** Ikaite shovel on the iron tool tier. */
public class IkaiteShovelItem extends ShovelItem {
	public IkaiteShovelItem() {
		// Attack bonus 1.5 and speed -3.0, as for the iron shovel.
		super(Tiers.IRON, new Item.Properties().attributes(ShovelItem.createAttributes(Tiers.IRON, 1.5F, -3.0F)));
	}
}
