/*
 * Spawns a level 1 farmer and a wandering trader, reads their offer lists and trades by offer
 * number, then counts coins and emeralds in the inventory.
 */
package net.pelvalin.trade;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.pelvalin.init.BlockEffectModItems;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.Play;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Farmers sell bronze coins for emeralds and buy them back dearer; wandering traders sell coins and market tickets. */
class BlockEffectTradeEventsTest {
	@Test
	void aFarmerSellsSixCoinsForAnEmeraldAndBuysEightBack() {
		Host host = Play.at(-4.5, 10.5);
		String offers = Play.run("spawn minecraft:villager -4.5 64 12.5 farmer 1", "interact");
		assertTrue(offers.contains("offer 1: 1 minecraft:emerald -> 6 block_effect:bronze_coin"), offers);
		Play.run("give minecraft:emerald", "trade 1");
		assertEquals(6, count(host, BlockEffectModItems.BRONZE_COIN.get()));
		// The buy-back offer asks for eight coins, so the six just bought cannot pay.
		assertTrue(Play.run("trade 2").contains("cannot pay"), "six coins do not buy the emerald back");
		Play.run("give block_effect:bronze_coin 2", "trade 2");
		// Two more coins make eight, and all of them go for the one emerald.
		assertEquals(0, count(host, BlockEffectModItems.BRONZE_COIN.get()));
		assertEquals(1, count(host, Items.EMERALD));
	}

	@Test
	void aWanderingTraderSellsCoinsAndTickets() {
		Host host = Play.at(-8.5, 10.5);
		String offers = Play.run("spawn minecraft:wandering_trader -8.5 64 12.5", "interact");
		assertTrue(offers.contains(": 8 minecraft:emerald -> 1 block_effect:market_ticket"), offers);
		// Three emeralds pay for offer 2, which gives two silver coins.
		Play.run("give minecraft:emerald 3", "trade 2");
		assertEquals(2, count(host, BlockEffectModItems.SILVER_COIN.get()));
	}

	/**
	 * Sums the stack sizes of the given item over the inventory's main slots.
	 */
	private static int count(Host host, Item item) {
		return host.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(s -> s.getCount()).sum();
	}
}
