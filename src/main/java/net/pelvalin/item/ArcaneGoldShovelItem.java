package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tiers;

/** Arcane gold shovel on the gold tool tier. */
public class ArcaneGoldShovelItem extends ShovelItem {
	public ArcaneGoldShovelItem() {
		// Damage is 1.5 plus gold's bonus 0 plus the base 1, giving 2.5. Speed is 4 - 3 = 1.
		super(Tiers.GOLD, new Item.Properties().attributes(ShovelItem.createAttributes(Tiers.GOLD, 1.5F, -3.0F)));
	}
}
