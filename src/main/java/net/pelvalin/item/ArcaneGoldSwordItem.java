package net.pelvalin.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/** Arcane gold sword on the gold tool tier. */
public class ArcaneGoldSwordItem extends SwordItem {
	public ArcaneGoldSwordItem() {
		// Damage is 3 plus gold's bonus 0 plus the base 1, giving 4. Speed is 4 - 2.4 = 1.6.
		super(Tiers.GOLD, new Item.Properties().attributes(SwordItem.createAttributes(Tiers.GOLD, 3, -2.4F)));
	}
}
