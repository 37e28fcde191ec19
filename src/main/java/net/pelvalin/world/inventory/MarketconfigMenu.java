package net.pelvalin.world.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class MarketconfigMenu extends BlockConfigMenu {
	public final List<MarketgeneralMenu.ClientOffer> offers;
	private final boolean isAdmin;

	/**
	 * Reads the MarketgeneralMenu wire format after the position: offer count, then index, stack,
	 * price, level and seller for each offer, and finally the admin flag.
	 */
	public MarketconfigMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(BlockEffectModMenus.MARKETCONFIG.get(), id, inv, extraData, 2, null);
		List<MarketgeneralMenu.ClientOffer> tmp = new ArrayList<>();
		// A count of zero or less reads no offers and goes straight to the admin flag.
		int count = extraData.readInt();
		for (int i = 0; i < count; i++) {
			int originalIndex = extraData.readInt();
			// The buffer must be a RegistryFriendlyByteBuf, or this cast throws.
			ItemStack stack = ItemStack.OPTIONAL_STREAM_CODEC.decode((RegistryFriendlyByteBuf) extraData);
			double price = extraData.readDouble();
			int level = extraData.readInt();
			String seller = extraData.readUtf();
			// Offers with empty stacks are dropped, but the others keep their server indexes.
			if (!stack.isEmpty())
				tmp.add(new MarketgeneralMenu.ClientOffer(originalIndex, stack, price, level, seller));
		}
		this.offers = Collections.unmodifiableList(tmp);
		// The flag is read last, so the writer must put it after every offer.
		this.isAdmin = extraData.readBoolean();
		// Slot 0 holds the item to list, inside the frame MarketconfigScreen draws at (151, 110).
		getSlots().put(0, addSlot(new Slot(new SimpleContainer(1), 0, 152, 111)));
		// Added after the listing slot, so the listing slot stays at index 0.
		addPlayerInventory(inv, 80, 190, 248);
	}

	/**
	 * The seller check compares display name strings, so it fails if the player's name changed
	 * since listing.
	 */
	public boolean canRemove(MarketgeneralMenu.ClientOffer offer) {
		// Admins, the seller, and creative-mode players may remove an offer.
		return isAdmin || offer.seller().equals(entity.getName().getString()) || entity.getAbilities().instabuild;
	}

	@Override
	public void removed(Player playerIn) {
		super.removed(playerIn);
		// An item left in the listing slot goes back to the player.
		if (!world.isClientSide())
			giveBack(playerIn, getSlots().get(0).getItem());
	}
}
