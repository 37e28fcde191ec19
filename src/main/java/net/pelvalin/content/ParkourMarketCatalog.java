/*
 * Fills a market block entity with a fixed list of offers. After clearOffers it adds thrusters,
 * jetpacks, portal keys, gear, empty orbs, four orb tiers for each custom effect entry, and three
 * coin stacks. A Tier constant sets each offer's price and level. The returned count only includes
 * offers that addOffer accepted, so rejected ones are skipped rather than causing a failure.
 * isMarketBlock lets callers check a block state first.
 */
package net.pelvalin.content;

import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModBlocks;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectNewContent;
import net.pelvalin.init.PortalKeys;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Curated parkour offers for the Market Stall preset.
 */
public final class ParkourMarketCatalog {
	private ParkourMarketCatalog() {
	}

	/**
	 * Each constant supplies the level and price passed to addOffer. The TOOL tiers price
	 * equipment separately from the rarity tiers used for orbs. For example, TOOL_ELITE passes
	 * price 160.0 and level 20.
	 */
	public enum Tier {
		COMMON(0, 12.0),
		UNCOMMON(8, 32.0),
		RARE(18, 88.0),
		EPIC(32, 220.0),
		TOOL(0, 40.0),
		TOOL_ADVANCED(12, 95.0),
		TOOL_ELITE(20, 160.0);

		private final int level;
		private final double price;

		Tier(int level, double price) {
			this.level = level;
			this.price = price;
		}
	}

	public static int applyPreset(MarketBlockEntity market) {
		market.clearOffers();
		int added = 0;

		// Thrusters
		added += tryAddOffer(market, BlockEffectModItems.BASIC_THRUSTER.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.STEADY_THRUSTER.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.CONTROLLED_THRUSTER.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectModItems.ARCANE_THRUSTER.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectModItems.OVERDRIVE_THRUSTER.get(), Tier.TOOL_ELITE);

		// Jetpacks
		added += tryAddOffer(market, BlockEffectModItems.STEAM_JETPACK.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.IRON_JETPACK.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.ADVANCED_JETPACK.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectModItems.ARCANE_JETPACK.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectModItems.QUANTUM_JETPACK.get(), Tier.TOOL_ELITE);

		// Portal keys
		added += tryAddOffer(market, PortalKeys.BRONZE_KEY.get(), Tier.TOOL);
		added += tryAddOffer(market, PortalKeys.GOLD_KEY.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, PortalKeys.LIGHT_KEY.get(), Tier.TOOL);
		added += tryAddOffer(market, PortalKeys.DARK_KEY.get(), Tier.TOOL);
		added += tryAddOffer(market, PortalKeys.IRON_KEY.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, PortalKeys.SKULL_KEY.get(), Tier.TOOL_ELITE);

		// Gear & utility
		added += tryAddOffer(market, BlockEffectNewContent.GRAPPLING_HOOK.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectNewContent.TICK_CONTROLLER_CLOCK.get(), Tier.TOOL_ELITE);
		added += tryAddOffer(market, BlockEffectNewContent.CHECKPOINT_FLAG.get(), Tier.TOOL);

		// Orb bottles
		added += tryAddOffer(market, BlockEffectModItems.EMPTYORB.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.RENFORCED_EMPTYORB.get(), Tier.TOOL);
		added += tryAddOffer(market, BlockEffectModItems.HARDENED_EMPTYORB.get(), Tier.TOOL_ADVANCED);
		added += tryAddOffer(market, BlockEffectModItems.MAGICAL_EMPTYORB.get(), Tier.TOOL_ADVANCED);

		// Custom effect orbs
		for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
			added += tryAddOffer(market, orb(entry.id(), "common"), Tier.COMMON);
			added += tryAddOffer(market, orb(entry.id(), "uncommon"), Tier.UNCOMMON);
			added += tryAddOffer(market, orb(entry.id(), "rare"), Tier.RARE);
			added += tryAddOffer(market, orb(entry.id(), "epic"), Tier.EPIC);
		}

		// Coins
		added += tryAddOffer(market, BlockEffectModItems.BRONZE_COIN.get(), Tier.COMMON, 8);
		added += tryAddOffer(market, BlockEffectModItems.SILVER_COIN.get(), Tier.UNCOMMON, 4);
		added += tryAddOffer(market, BlockEffectModItems.GOLD_COIN.get(), Tier.RARE, 2);

		return added;
	}

	/**
	 * Picks the per-tier orb map by tier name, then looks up the effect id. Any other tier string
	 * throws IllegalArgumentException.
	 */
	private static Item orb(String effectId, String tier) {
		return switch (tier) {
			case "common" -> BlockEffectNewContent.ORB_COMMON.get(effectId).get();
			case "uncommon" -> BlockEffectNewContent.ORB_UNCOMMON.get(effectId).get();
			case "rare" -> BlockEffectNewContent.ORB_RARE.get(effectId).get();
			case "epic" -> BlockEffectNewContent.ORB_EPIC.get(effectId).get();
			default -> throw new IllegalArgumentException(tier);
		};
	}

	private static int tryAddOffer(MarketBlockEntity market, Item item, Tier tier) {
		return tryAddOffer(market, item, tier, 1);
	}

	/**
	 * Returns 1 or 0 so calls can be summed. A null item or a count below 1 adds nothing and
	 * counts 0.
	 */
	private static int tryAddOffer(MarketBlockEntity market, Item item, Tier tier, int count) {
		if (item == null || count < 1)
			return 0;
		ItemStack stack = new ItemStack(item, count);
		return market.addOffer(stack, tier.price, tier.level, "") ? 1 : 0;
	}

	/**
	 * True only for the registered market block.
	 */
	public static boolean isMarketBlock(BlockState state) {
		return state.is(BlockEffectModBlocks.MARKET.get());
	}
}
