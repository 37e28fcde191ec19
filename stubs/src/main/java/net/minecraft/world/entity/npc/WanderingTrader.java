// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** A wandering trader: five of the generic trades and one of the rare ones. */
public class WanderingTrader extends AbstractVillager {
	public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
		super(type, level);
	}

	@Override
	protected void updateTrades() {
		addOffersFromItemListings(offers, VillagerTrades.WANDERING_TRADER_GENERIC, 5);
		addOffersFromItemListings(offers, VillagerTrades.WANDERING_TRADER_RARE, 1);
	}
}
