/*
 * Client-to-server button press from the market config screen; button 0 turns the item in the open
 * menu's first slot into a market offer. handleData accepts only serverbound packets and queues
 * handleButtonAction on the main thread. That method reads the item, price and level requirement
 * from the player's open menu through BlockEffectModMenus.MenuAccessor, and checks that the player
 * is an admin or carries a Market Ticket. It then empties the slot, takes a ticket from non-admins
 * and adds the offer to the MarketBlockEntity at the sent position. The outcome is reported by
 * system message and the menu is closed.
 */
package net.pelvalin.network;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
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

/**
 * Sent C→S to list the current offer from the market config GUI.
 */
@EventBusSubscriber
public record MarketconfigButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {

    public static final Type<MarketconfigButtonMessage> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("block_effect", "marketconfig_buttons"));

    /**
     * Four ints in the order buttonID, x, y, z, read back in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MarketconfigButtonMessage> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> {
                        buf.writeInt(msg.buttonID);
                        buf.writeInt(msg.x);
                        buf.writeInt(msg.y);
                        buf.writeInt(msg.z);
                    },
                    (buf) -> new MarketconfigButtonMessage(
                            buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));

    @Override
    public Type<MarketconfigButtonMessage> type() {
        return TYPE;
    }

    public static void handleData(final MarketconfigButtonMessage msg, final IPayloadContext ctx) {
        if (ctx.flow() == PacketFlow.SERVERBOUND) {
            ctx.enqueueWork(() -> handleButtonAction(ctx.player(), msg.buttonID, msg.x, msg.y, msg.z))
                    .exceptionally(e -> {
                        ctx.connection().disconnect(Component.literal(e.getMessage()));
                        return null;
                    });
        }
    }

    /**
     * Only buttonID 0 has an action; other ids pass the chunk check and return without effect.
     */
    public static void handleButtonAction(Player player, int buttonID, int x, int y, int z) {
        Level world = player.level();
        // Returns at once if the target chunk is not loaded.
        if (!world.hasChunkAt(new BlockPos(x, y, z))) return;

        // buttonID 0 lists the offer
        if (buttonID == 0) {
            BlockEntity be = world.getBlockEntity(new BlockPos(x, y, z));
            if (!(be instanceof MarketBlockEntity market)) return;

            // Get item from slot 0
            ItemStack offerItem = ItemStack.EMPTY;
            if (player.containerMenu instanceof BlockEffectModMenus.MenuAccessor accessor) {
                // A copy is taken so the offer keeps its own stack. The slot itself is emptied
                // only after every check passes, so a refused listing leaves the item where it
                // was.
                offerItem = accessor.getSlots().get(0).getItem().copy();
            }
            if (offerItem.isEmpty()) {
                player.sendSystemMessage(Component.literal("Put an item in the offer slot first!"));
                return;
            }

            // Get price from menu state
            double price = 0;
            if (player.containerMenu instanceof BlockEffectModMenus.MenuAccessor accessor) {
                // Menu state is read as text, with "0" as the default. A string that fails to
                // parse leaves price at 0 instead of refusing the listing, while " 12.5 " trims to
                // 12.5.
                String priceStr = accessor.getMenuState(0, "price", "0");
                try { price = Double.parseDouble(priceStr.trim()); } catch (NumberFormatException ignored) {}
            }
            // Double.parseDouble accepts "NaN" and "Infinity", so such values are rejected here
            // along with negative prices such as -1.
            if (!Double.isFinite(price) || price < 0) {
                player.sendSystemMessage(Component.literal("Price must be a number of 0 or more."));
                return;
            }

            // Get level requirement from menu state
            int requiredLevel = 0;
            if (player.containerMenu instanceof BlockEffectModMenus.MenuAccessor accessor) {
                String lvlStr = accessor.getMenuState(0, "level", "0");
                try { requiredLevel = Integer.parseInt(lvlStr.trim()); } catch (NumberFormatException ignored) {}
            }
            // Negative levels are clamped, so -3 becomes 0. An unparsable string also yields 0,
            // which means no requirement and no level suffix in the message.
            requiredLevel = Math.max(0, requiredLevel);

            // Check if player is admin (modifier tool or creative mode) or has a Market Ticket
            boolean isAdmin = player.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()
                    || player.getAbilities().instabuild;
            // A MARKET_TICKET in any slot counts, whatever the stack size.
            boolean hasTicket = hasMarketTicket(player);

            if (!isAdmin && !hasTicket) {
                player.sendSystemMessage(Component.literal(
                        "You need a Market Ticket to list an offer!"));
                return;
            }

            // Consume from slot
            if (player.containerMenu instanceof BlockEffectModMenus.MenuAccessor accessor) {
                // The slot is cleared before the offer is added. If adding fails, the copy taken
                // above goes back to the player instead of refilling the slot.
                accessor.getSlots().get(0).set(ItemStack.EMPTY);
            }
            // Consume the ticket for non-admins
            if (!isAdmin) {
                // Admins keep their tickets, and for everyone else exactly one ticket is removed.
                consumeMarketTicket(player);
            }

            // Create offer with seller name (empty for admins)
            String sellerName = isAdmin ? "" : player.getName().getString();
            // addOffer's result decides between syncing the block and returning the item; the
            // failure message blames a full market.
            boolean added = market.addOffer(offerItem, price, requiredLevel, sellerName);
            if (added) {
                BlockState bs = world.getBlockState(new BlockPos(x, y, z));
                world.sendBlockUpdated(new BlockPos(x, y, z), bs, bs, 3);
                player.sendSystemMessage(Component.literal(
                        "Offer listed: " + offerItem.getHoverName().getString() + " for " +
                        formatCoins(price) + " coins" + (requiredLevel > 0 ? " (Lv." + requiredLevel + " req.)" : "")));
            } else {
                player.sendSystemMessage(Component.literal("Could not add offer - market is full."));
                // Return item
                if (!player.getInventory().add(offerItem)) player.drop(offerItem, false);
            }

            // The menu closes whether or not the offer was added, but not when an earlier check
            // has already returned.
            if (player instanceof ServerPlayer sp) sp.closeContainer();
        }
    }

    private static boolean hasMarketTicket(Player player) {
        // Scans slot indices 0 to getContainerSize() - 1 and stops at the first ticket found.
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (s.getItem() == BlockEffectModItems.MARKET_TICKET.get()) return true;
        }
        return false;
    }

    private static void consumeMarketTicket(Player player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack s = player.getInventory().getItem(i);
            if (s.getItem() == BlockEffectModItems.MARKET_TICKET.get()) {
                // Only the first matching stack loses one item; a stack shrunk to zero counts as
                // empty.
                s.shrink(1);
                return;
            }
        }
    }

    private static String formatCoins(double c) {
        // Whole values print without decimals, so 5.0 gives "5". Others are rounded to one decimal
        // in the default locale, so 3.14 gives "3.1".
        if (c == (long) c) return String.valueOf((long) c);
        return String.format("%.1f", c);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, MarketconfigButtonMessage::handleData);
    }
}
