// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** One trade on offer: what it costs (one or two stacks), what it gives, and how often it can still be used. */
public class MerchantOffer {
	private final ItemStack costA;
	private final ItemStack costB;
	private final ItemStack result;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;
	private int uses;

	public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.costA = costA;
		this.costB = costB;
		this.result = result;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public ItemStack getCostA() {
		// Plain copy here; in the game, demand and special price change the count.
		return costA.copy();
	}

	public ItemStack getCostB() {
		return costB.copy();
	}

	public ItemStack getResult() {
		return result;
	}

	/** A copy of what the trade gives. */
	public ItemStack assemble() {
		return result.copy();
	}

	public int getUses() {
		return uses;
	}

	public int getMaxUses() {
		return maxUses;
	}

	public int getXp() {
		return xp;
	}

	public float getPriceMultiplier() {
		return priceMultiplier;
	}

	public boolean isOutOfStock() {
		return uses >= maxUses;
	}

	public void increaseUses() {
		uses++;
	}

	@Override
	public String toString() {
		return costA + (costB.isEmpty() ? "" : " + " + costB) + " -> " + result + " (" + uses + "/" + maxUses + ")";
	}
}
