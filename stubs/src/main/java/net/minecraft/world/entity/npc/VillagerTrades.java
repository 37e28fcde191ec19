// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The trades villagers offer, by profession and level (1 to 5), and the wandering trader's (generic and rare). The
 * stand-in has no vanilla trades: the lists hold what VillagerTradesEvent / WandererTradesEvent listeners add.
 */
public class VillagerTrades {
	public static final Map<VillagerProfession, Map<Integer, List<ItemListing>>> TRADES = new LinkedHashMap<>();
	public static final List<ItemListing> WANDERING_TRADER_GENERIC = new ArrayList<>();
	public static final List<ItemListing> WANDERING_TRADER_RARE = new ArrayList<>();

	/** Fills the lists anew: one VillagerTradesEvent per profession, then one WandererTradesEvent, on the given (game) bus. */
	public static void loadTrades(IEventBus bus) {
		TRADES.clear();
		for (VillagerProfession profession : VillagerProfession.ALL) {
			Map<Integer, List<ItemListing>> byLevel = new HashMap<>();
			for (int level = 1; level <= 5; level++)
				byLevel.put(level, new ArrayList<>());
			bus.post(new VillagerTradesEvent(byLevel, profession));
			TRADES.put(profession, byLevel);
		}
		WANDERING_TRADER_GENERIC.clear();
		WANDERING_TRADER_RARE.clear();
		bus.post(new WandererTradesEvent(WANDERING_TRADER_GENERIC, WANDERING_TRADER_RARE));
	}

	/** One trade a merchant may offer; each call makes a fresh offer. */
	public interface ItemListing {
		MerchantOffer getOffer(Entity trader, RandomSource random);
	}
}
