/*
 * Opens a market screen for a server-side player who right-clicks the market block, choosing a
 * configuration menu or a general menu by what the player holds. Offers come from the market block
 * entity at the clicked position and are written by writeOffers in one buffer layout. That layout
 * is written twice per opening: once into a local buffer used to build the server-side menu in
 * createMenu, and once through the extra-data callback that openMenu sends to the client, so both
 * sides decode the same data.
 */
package net.pelvalin.procedures;

import io.netty.buffer.Unpooled;

import java.util.List;

import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;

public class MarketOnBlockRightclickedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !(entity instanceof ServerPlayer sp))
			return;
		if (!(world instanceof Level level))
			return;

		BlockPos pos = BlockPos.containing(x, y, z);
		ItemStack hand = sp.getMainHandItem();
		// Creative-mode players count as admins even with an empty hand.
		boolean isAdmin = hand.getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()
				|| sp.getAbilities().instabuild;
		boolean hasTicket = hand.getItem() == BlockEffectModItems.MARKET_TICKET.get();

		BlockEntity be = level.getBlockEntity(pos);
		// A missing or different block entity yields an empty list, so the menu opens with zero
		// offers.
		final List<MarketBlockEntity.MarketOffer> offers = be instanceof MarketBlockEntity mbe ? mbe.getOffers()
				: List.of();

		RegistryAccess registries = level.registryAccess();
		// Ticket holders also reach the config menu, but with the admin flag false unless they are
		// admins too.
		if (isAdmin || hasTicket) {
			boolean adminFinal = isAdmin;
			sp.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Market");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registries);
					writeOffers(buf, pos, offers, adminFinal);
					// Moves the read position back to the buffer's marked start so the menu
					// constructor reads from the first written byte.
					buf.resetReaderIndex();
					return new MarketconfigMenu(id, inventory, buf);
				}
			}, buf -> writeOffers(buf, pos, offers, adminFinal));
		} else {
			sp.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Market");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					var buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registries);
					writeOffers(buf, pos, offers, false);
					buf.resetReaderIndex();
					return new MarketgeneralMenu(id, inventory, buf);
				}
			}, buf -> writeOffers(buf, pos, offers, false));
		}
	}

	/**
	 * Layout: block position, offer count, then for each offer its list index, item stack (empty
	 * stacks allowed by the optional codec), price, required level and seller name, ending with
	 * the admin flag; the menus' constructors must read the fields in this order.
	 */
	private static void writeOffers(RegistryFriendlyByteBuf buf, BlockPos pos,
			List<MarketBlockEntity.MarketOffer> offers, boolean isAdmin) {
		buf.writeBlockPos(pos);
		buf.writeInt(offers.size());
		for (int i = 0; i < offers.size(); i++) {
			MarketBlockEntity.MarketOffer off = offers.get(i);
			buf.writeInt(i);
			ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, off.stack());
			buf.writeDouble(off.price());
			buf.writeInt(off.requiredLevel());
			buf.writeUtf(off.seller());
		}
		buf.writeBoolean(isAdmin);
	}
}
