/*
 * Handles a client's request to buy one offer from a market block, on the server. The client sends
 * an offer index and the block's coordinates. The server checks, in order, that the chunk is
 * loaded, the block is a market, the player is within reach, the index is valid, the player's
 * level is high enough and the coin balance covers the price. Any failed check ends the purchase
 * early, some with a chat message. Once coins are taken, the item is handed over, an online seller
 * is paid, the offer is removed and a block update is sent.
 */
package net.pelvalin.network;

import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber
public record MarketgeneralSlotMessage(int offerIndex, int x, int y, int z) implements CustomPacketPayload {

	public static final Type<MarketgeneralSlotMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("block_effect", "marketgeneral_slots"));

	/**
	 * The four ints are written in record order, and the reader lambda must read them back in that
	 * same order or the coordinates and index get mixed up.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MarketgeneralSlotMessage> STREAM_CODEC = StreamCodec.of((buffer, msg) -> {
		buffer.writeInt(msg.offerIndex);
		buffer.writeInt(msg.x);
		buffer.writeInt(msg.y);
		buffer.writeInt(msg.z);
	}, buffer -> new MarketgeneralSlotMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<MarketgeneralSlotMessage> type() {
		return TYPE;
	}

	/**
	 * Only serverbound packets are acted on. The work is queued onto the main thread, and any
	 * exception it throws disconnects the sender with that exception's message.
	 */
	public static void handleData(final MarketgeneralSlotMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			context.enqueueWork(() -> handleBuy(context.player(), message.offerIndex, message.x, message.y, message.z)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleBuy(Player player, int offerIndex, int x, int y, int z) {
		Level world = player.level();
		// Positions in unloaded chunks are ignored before the block entity is looked up.
		if (!world.hasChunkAt(new BlockPos(x, y, z)))
			return;
		BlockEntity be = world.getBlockEntity(new BlockPos(x, y, z));
		if (!(be instanceof MarketBlockEntity market))
			return;
		// This reach check allows 4.0 blocks on top of the player's normal interaction range.
		if (!player.canInteractWithBlock(new BlockPos(x, y, z), 4.0D))
			return;
		List<MarketBlockEntity.MarketOffer> offers = market.getOffers();
		// The index comes from the client, and the offer list may have changed since the screen
		// was opened, so the index is range-checked before use.
		if (offerIndex < 0 || offerIndex >= offers.size()) {
			player.sendSystemMessage(Component.literal("That offer no longer exists."));
			return;
		}
		MarketBlockEntity.MarketOffer offer = offers.get(offerIndex);
		if (player.experienceLevel < offer.requiredLevel()) {
			player.sendSystemMessage(Component.literal("You need level " + offer.requiredLevel() + " to buy this. (You are level " + player.experienceLevel + ")"));
			return;
		}
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		// The buyer pays the perk-adjusted cost, but the seller later receives the listed price,
		// so the two amounts can differ.
		PerkSystem.refreshMaxLivesFromTier(vars);
		double playerMoney = vars.money;
		double effectiveCost = PerkSystem.getEffectiveCoinCost(vars, offer.price());
		if (playerMoney < effectiveCost) {
			player.sendSystemMessage(Component.literal("Not enough coins! Need " + formatCoins(effectiveCost) + ", you have " + formatCoins(playerMoney) + "."));
			return;
		}
		// Coins are taken before the item is given. The offer's stack is copied so the stored
		// offer stays unchanged, and if the inventory is full the copy is dropped at the player
		// instead.
		vars.money = playerMoney - effectiveCost;
		vars.markSyncDirty();
		ItemStack toGive = offer.stack().copy();
		if (!player.getInventory().add(toGive))
			player.drop(toGive, false);
		// The seller is paid the listed price, only while online and not buying their own offer
		if (!offer.seller().isEmpty() && world instanceof ServerLevel sl) {
			// The seller is found by name among online players. An offline seller, or a buyer who
			// is also the seller, gets nothing, yet the offer is still removed below.
			ServerPlayer sellerOnline = sl.getServer().getPlayerList().getPlayerByName(offer.seller());
			if (sellerOnline != null && !sellerOnline.getUUID().equals(player.getUUID())) {
				BlockEffectModVariables.PlayerVariables sellerVars = sellerOnline.getData(BlockEffectModVariables.PLAYER_VARIABLES);
				sellerVars.money += offer.price();
				sellerVars.markSyncDirty();
				sellerOnline.sendSystemMessage(Component.literal(player.getName().getString() + " bought your " + offer.stack().getHoverName().getString() + " for " + formatCoins(offer.price()) + " coins!"));
			}
		}
		// offer still holds the removed entry, so the messages below can use its stack and price.
		// Flag 3 notifies neighbours and sends the change to clients.
		market.removeOffer(offerIndex);
		BlockState bs = world.getBlockState(new BlockPos(x, y, z));
		world.sendBlockUpdated(new BlockPos(x, y, z), bs, bs, 3);
		player.sendSystemMessage(Component.literal("Purchased " + offer.stack().getHoverName().getString() + " for " + formatCoins(offer.price()) + " coins!"));
		// Closing the container on the server also closes the buyer's open screen.
		if (player instanceof ServerPlayer sp)
			sp.closeContainer();
	}

	/**
	 * Whole amounts print with no decimals and others with one decimal in the default locale, so
	 * 12.0 gives "12" and 12.5 gives "12.5".
	 */
	private static String formatCoins(double c) {
		if (c == (long) c)
			return String.valueOf((long) c);
		return String.format("%.1f", c);
	}

	/**
	 * The type, codec and handler are registered together at common setup.
	 */
	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		BlockEffectMod.addNetworkMessage(MarketgeneralSlotMessage.TYPE, MarketgeneralSlotMessage.STREAM_CODEC, MarketgeneralSlotMessage::handleData);
	}
}
