package net.pelvalin.item;

import net.pelvalin.content.balloon.BalloonTier;
import net.minecraft.world.item.Item;

/**
 * Balloon of one tier; held in a hand it lifts the player (BalloonEvents), and its damage counts
 * the climb up to the tier's durability.
 */
public class BalloonItem extends Item {
	private final BalloonTier tier;

	public BalloonItem(BalloonTier tier) {
		// Each tier sets its own damage limit, and so its own climb.
		super(new Item.Properties().durability(tier.maxDurability));
		this.tier = tier;
	}

	public BalloonTier tier() {
		return tier;
	}
}
