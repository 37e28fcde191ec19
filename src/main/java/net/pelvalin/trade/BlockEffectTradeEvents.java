/*
 * Adds coin, ticket, anchor and orb offers to villager and wandering trader trade lists when the
 * trade events fire. onVillagerTrades picks a list by profession and trade-level key.
 * onWanderingTraderTrades appends to the generic and rare pools. Each BasicItemListing gives, in
 * order, the price, the item sold, the maximum uses, the experience and the price multiplier.
 */
package net.pelvalin.trade;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

@EventBusSubscriber(modid = "block_effect")
public class BlockEffectTradeEvents {
	@SubscribeEvent
	public static void onVillagerTrades(VillagerTradesEvent event) {
		if (event.getType() == VillagerProfession.FARMER) {
			// At level key 1 (novice), the farmer sells 6 bronze coins for 1 emerald, up to 12
			// times, for 1 experience with a 0.05 multiplier.
			event.getTrades().get(1).add(new BasicItemListing(1, new ItemStack(BlockEffectModItems.BRONZE_COIN.get(), 6), 12, 1, 0.05f));
			// This listing runs the other way: the farmer takes 8 bronze coins for 1 emerald. At
			// base prices, turning coins back into an emerald needs 2 more than the 6 an emerald
			// buys.
			event.getTrades().get(1).add(new BasicItemListing(new ItemStack(BlockEffectModItems.BRONZE_COIN.get(), 8), new ItemStack(Items.EMERALD), 16, 2, 0.05f));
		}
		if (event.getType() == VillagerProfession.CLERIC) {
			event.getTrades().get(2).add(new BasicItemListing(2, new ItemStack(BlockEffectModItems.SILVER_COIN.get(), 4), 10, 5, 0.05f));
			event.getTrades().get(3).add(new BasicItemListing(4, new ItemStack(BlockEffectModItems.GOLD_COIN.get(), 3), 8, 10, 0.05f));
		}
		if (event.getType() == VillagerProfession.CARTOGRAPHER)
			event.getTrades().get(2).add(new BasicItemListing(6, new ItemStack(BlockEffectModItems.MARKET_TICKET.get(), 1), 6, 5, 0.05f));
		if (event.getType() == VillagerProfession.ARMORER)
			event.getTrades().get(4).add(new BasicItemListing(8, new ItemStack(BlockEffectModItems.DIAMOND_COIN.get(), 2), 6, 15, 0.05f));
		if (event.getType() == VillagerProfession.LIBRARIAN)
			event.getTrades().get(5).add(new BasicItemListing(24, new ItemStack(BlockEffectModItems.ANCHOR.get(), 1), 2, 30, 0.08f));
	}

	@SubscribeEvent
	public static void onWanderingTraderTrades(WandererTradesEvent event) {
		event.getGenericTrades().add(new BasicItemListing(1, new ItemStack(BlockEffectModItems.BRONZE_COIN.get(), 4), 8, 1, 0.05f));
		event.getGenericTrades().add(new BasicItemListing(3, new ItemStack(BlockEffectModItems.SILVER_COIN.get(), 2), 6, 1, 0.05f));
		event.getGenericTrades().add(new BasicItemListing(8, new ItemStack(BlockEffectModItems.MARKET_TICKET.get(), 1), 4, 2, 0.05f));
		// The rare pool entries are priced higher, allow 2 uses each and use a 0.08 multiplier.
		event.getRareTrades().add(new BasicItemListing(18, new ItemStack(BlockEffectModItems.EMPTYORB.get(), 1), 2, 8, 0.08f));
		event.getRareTrades().add(new BasicItemListing(22, new ItemStack(BlockEffectModItems.SPEEDORBCOMMON.get(), 1), 2, 10, 0.08f));
	}
}
