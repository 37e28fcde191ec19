package net.pelvalin.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;

/** Arcane gold axe on the gold tool tier. */
public class ArcaneGoldAxeItem extends AxeItem {
	public ArcaneGoldAxeItem() {
		// Damage is 6 plus gold's bonus 0 plus the base 1, giving 7. Speed is 4 - 3 = 1.
		super(Tiers.GOLD, new Item.Properties().attributes(AxeItem.createAttributes(Tiers.GOLD, 6.0F, -3.0F)));
	}
}
