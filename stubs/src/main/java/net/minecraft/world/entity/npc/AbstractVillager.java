// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.npc;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.List;

/**
 * A merchant mob: its offers are made from the host's trade lists (VillagerTrades) the first time they are asked for; a
 * right-click starts trading with the player when it has offers.
 */
public abstract class AbstractVillager extends Mob {
	protected MerchantOffers offers;
	private Player tradingPlayer;

	protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
		super(type, level);
	}

	public MerchantOffers getOffers() {
		if (offers == null) {
			offers = new MerchantOffers();
			updateTrades();
		}
		return offers;
	}

	/** Fills the offers from the trade lists. */
	protected abstract void updateTrades();

	/** Up to max offers from these listings, chosen at random, kept in the listings' order. */
	protected void addOffersFromItemListings(MerchantOffers offers, List<VillagerTrades.ItemListing> listings, int max) {
		List<VillagerTrades.ItemListing> left = new ArrayList<>(listings);
		while (left.size() > max)
			left.remove(random.nextInt(left.size()));
		for (VillagerTrades.ItemListing listing : left) {
			MerchantOffer offer = listing.getOffer(this, random);
			if (offer != null)
				offers.add(offer);
		}
	}

	public void setTradingPlayer(Player player) {
		this.tradingPlayer = player;
	}

	public Player getTradingPlayer() {
		return tradingPlayer;
	}

	/** A trade was made: the offer counts one use. */
	public void notifyTrade(MerchantOffer offer) {
		// Only the use is counted; the host also rewards trade experience and plays the trade
		// sound.
		offer.increaseUses();
	}

	@Override
	protected InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!level().isClientSide() && !getOffers().isEmpty())
			setTradingPlayer(player);
		return InteractionResult.sidedSuccess(level().isClientSide());
	}
}
