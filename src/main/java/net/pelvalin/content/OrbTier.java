/*
 * Pairs each orb tier with an item rarity and a durability rising from 1 to 16.
 */
package net.pelvalin.content;

import net.minecraft.world.item.Rarity;

public enum OrbTier {
	COMMON(Rarity.COMMON, 1),
	UNCOMMON(Rarity.UNCOMMON, 4),
	RARE(Rarity.RARE, 8),
	EPIC(Rarity.EPIC, 16);

	public final Rarity rarity;
	public final int durability;

	OrbTier(Rarity rarity, int durability) {
		this.rarity = rarity;
		this.durability = durability;
	}
}
