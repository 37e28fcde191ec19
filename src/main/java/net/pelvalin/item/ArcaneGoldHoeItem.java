package net.pelvalin.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/** Arcane gold hoe on the gold tool tier. */
public class ArcaneGoldHoeItem extends HoeItem {
	public ArcaneGoldHoeItem() {
		// Damage is 0 plus gold's bonus 0 plus the base 1, giving 1. Speed is 4 - 3 = 1.
		super(Tiers.GOLD, new Item.Properties().attributes(HoeItem.createAttributes(Tiers.GOLD, 0.0F, -3.0F)));
	}
}
