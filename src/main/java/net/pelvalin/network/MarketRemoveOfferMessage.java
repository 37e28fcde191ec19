/*
 * Client-to-server request to take one offer off a market block and give its item back. handleData
 * accepts only serverbound packets and queues handleRemove on the main thread. handleRemove checks
 * that the chunk is loaded, that a MarketBlockEntity stands at the position and that the index is
 * in range. It then allows the removal for admins or the offer's seller, returns a copy of the
 * stack, deletes the offer, syncs the block and closes the player's menu.
 */
package net.pelvalin.network;

import java.util.List;

import net.pelvalin.BlockEffectMod;
import net.pelvalin.block.entity.MarketBlockEntity;
import net.pelvalin.init.BlockEffectModItems;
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
 * Sent C→S to remove an offer from a market.
 */
@EventBusSubscriber
public record MarketRemoveOfferMessage(int offerIndex, int x, int y, int z) implements CustomPacketPayload {

    public static final Type<MarketRemoveOfferMessage> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("block_effect", "market_remove_offer"));

    /**
     * Four ints in the order offerIndex, x, y, z, and the reader builds the record in the same
     * order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MarketRemoveOfferMessage> STREAM_CODEC =
            StreamCodec.of(
                    (buf, msg) -> {
                        buf.writeInt(msg.offerIndex);
                        buf.writeInt(msg.x);
                        buf.writeInt(msg.y);
                        buf.writeInt(msg.z);
                    },
                    (buf) -> new MarketRemoveOfferMessage(
                            buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt()));

    @Override
    public Type<MarketRemoveOfferMessage> type() {
        return TYPE;
    }

    public static void handleData(final MarketRemoveOfferMessage msg, final IPayloadContext ctx) {
        if (ctx.flow() == PacketFlow.SERVERBOUND) {
            ctx.enqueueWork(() -> handleRemove(ctx.player(), msg.offerIndex, msg.x, msg.y, msg.z))
                    .exceptionally(e -> {
                        ctx.connection().disconnect(Component.literal(e.getMessage()));
                        return null;
                    });
        }
    }

    /**
     * A bad index or missing permission is reported to the player as a system message. An unloaded
     * chunk or a non-market block returns with no message.
     */
    public static void handleRemove(Player player, int offerIndex, int x, int y, int z) {
        Level world = player.level();
        BlockPos pos = new BlockPos(x, y, z);
        if (!world.hasChunkAt(pos)) return;
        BlockEntity be = world.getBlockEntity(pos);
        if (!(be instanceof MarketBlockEntity market)) return;

        List<MarketBlockEntity.MarketOffer> offers = market.getOffers();
        // The index comes from the client and is checked against the live list size. With 3 offers
        // only 0 to 2 pass, and -1 or 3 are refused.
        if (offerIndex < 0 || offerIndex >= offers.size()) {
            player.sendSystemMessage(Component.literal("Offer not found."));
            return;
        }

        MarketBlockEntity.MarketOffer offer = offers.get(offerIndex);
        // Admin means holding BLOCKEFFECT_MODIFIER in the main hand or having instabuild, the same
        // rule MarketconfigButtonMessage uses for listing.
        boolean isAdmin = player.getMainHandItem().getItem() == BlockEffectModItems.BLOCKEFFECT_MODIFIER.get()
                || player.getAbilities().instabuild;
        // Ownership is matched by the player's plain name string. Offers listed by admins store an
        // empty seller name (see MarketconfigButtonMessage).
        boolean isSeller = offer.seller().equals(player.getName().getString());
        if (!isAdmin && !isSeller) {
            player.sendSystemMessage(Component.literal("You can only remove your own offers."));
            return;
        }

        // Return item to the player
        ItemStack returned = offer.stack().copy();
        // A copy is handed out before the offer is deleted. If add returns false, the stack is
        // dropped into the world at the player instead.
        if (!player.getInventory().add(returned)) player.drop(returned, false);

        // Removal comes after the item is returned. The local offer still holds its stack, so the
        // message below can name the item.
        market.removeOffer(offerIndex);
        BlockState bs = world.getBlockState(pos);
        world.sendBlockUpdated(pos, bs, bs, 3);
        player.sendSystemMessage(Component.literal(
                "Offer removed: " + offer.stack().getHoverName().getString()));
        // Close the menu
        if (player instanceof ServerPlayer sp) sp.closeContainer();
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        BlockEffectMod.addNetworkMessage(TYPE, STREAM_CODEC, MarketRemoveOfferMessage::handleData);
    }
}
