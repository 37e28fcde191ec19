// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.common;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

/** A fixed trade: one or two price stacks for a stack on sale, with its use limit, experience and price multiplier. */
public class BasicItemListing implements VillagerTrades.ItemListing {
	protected final ItemStack price;
	protected final ItemStack price2;
	protected final ItemStack forSale;
	protected final int maxTrades;
	protected final int xp;
	protected final float priceMult;

	public BasicItemListing(ItemStack price, ItemStack price2, ItemStack forSale, int maxTrades, int xp, float priceMult) {
		this.price = price;
		this.price2 = price2;
		this.forSale = forSale;
		this.maxTrades = maxTrades;
		this.xp = xp;
		this.priceMult = priceMult;
	}

	public BasicItemListing(ItemStack price, ItemStack forSale, int maxTrades, int xp, float priceMult) {
		this(price, ItemStack.EMPTY, forSale, maxTrades, xp, priceMult);
	}

	/** Priced in emeralds. */
	public BasicItemListing(int emeralds, ItemStack forSale, int maxTrades, int xp, float priceMult) {
		this(new ItemStack(Items.EMERALD, emeralds), forSale, maxTrades, xp, priceMult);
	}

	public BasicItemListing(int emeralds, ItemStack forSale, int maxTrades, int xp) {
		this(emeralds, forSale, maxTrades, xp, 1.0F);
	}

	@Override
	public MerchantOffer getOffer(Entity trader, RandomSource random) {
		return new MerchantOffer(price.copy(), price2.copy(), forSale.copy(), maxTrades, xp, priceMult);
	}
}
