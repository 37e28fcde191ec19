/*
 * Client-side menu for a market block: it decodes the block position, a list of offers and an
 * admin flag from the buffer sent when the menu opens, then gives the screen filtered, sorted,
 * 20-per-page views of those offers. Paging, the only-mine filter and the sort mode are mutable
 * fields that the view methods read on every call, so a change shows up at the next call. A small
 * state map records element states, and sendMenuStateUpdate also forwards each one to the other
 * side of the connection.
 */
package net.pelvalin.world.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.pelvalin.init.BlockEffectModMenus;
import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.network.MenuStateUpdateMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class MarketgeneralMenu extends AbstractContainerMenu implements BlockEffectModMenus.MenuAccessor {

    /**
     * One decoded offer; index is its position in the sender's list and is kept even when other
     * entries were dropped for empty stacks.
     */
    public record ClientOffer(int index, ItemStack stack, double price, int requiredLevel, String seller) {

    }

    /**
     * Holds at most four distinct keys: a new fifth key is refused and put returns null, while
     * existing keys can still be overwritten.
     */
    public final Map<String, Object> menuState = new HashMap<>() {
        @Override
        public Object put(String key, Object value) {
            if (!containsKey(key) && size() >= 4) {
                return null;
            }
            return super.put(key, value);
        }
    };
    public final Player entity;
    /**
     * Market block position, left at 0,0,0 when there was no buffer or reading failed before the
     * position was read.
     */
    public final int x, y, z;

    // ===== 客户端数据（打开 GUI 时注入） =====
    public final List<ClientOffer> offers;
    public final boolean isAdmin;

    private final Map<Integer, Slot> customSlots = new HashMap<>();

    // ===== GUI 状态 =====
    public int currentPage = 0;
    public boolean showOnlyMine = false;
    public int sortMode = 0; // 0=默认, 1=价格升, 2=价格降, 3=等级

    public MarketgeneralMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super((MenuType<?>) BlockEffectModMenus.MARKETGENERAL.get(), id);
        this.entity = inv.player;

        // ===== 反序列化市场数据 =====
        List<ClientOffer> tmp = new ArrayList<>();
        boolean adminFlag = false;
        int bx = 0, by = 0, bz = 0;

        // Buffer order is block position, offer count, then for each offer its index, item stack,
        // price, required level and seller name, and finally the admin flag. A null buffer gives
        // an empty, non-admin menu.
        if (extraData != null) {
            try {
                BlockPos pos = extraData.readBlockPos();
                bx = pos.getX();
                by = pos.getY();
                bz = pos.getZ();

                int count = extraData.readInt();
                RegistryFriendlyByteBuf rfBuf = extraData instanceof RegistryFriendlyByteBuf r ? r : null;
                for (int i = 0; i < count; i++) {
                    int originalIndex = extraData.readInt();
                    // Stacks are decoded only from a registry-aware buffer; otherwise EMPTY is
                    // used and the entry is dropped below.
                    ItemStack stack = rfBuf != null
                            ? ItemStack.OPTIONAL_STREAM_CODEC.decode(rfBuf)
                            : ItemStack.EMPTY;
                    double price = extraData.readDouble();
                    int level = extraData.readInt();
                    String seller = extraData.readUtf();
                    if (!stack.isEmpty()) {
                        tmp.add(new ClientOffer(originalIndex, stack, price, level, seller));
                    }
                }
                adminFlag = extraData.readBoolean();
            } catch (Exception ignored) {
            }
        }

        // After any exception during reading, offers decoded so far and an already-read position
        // are kept, but isAdmin stays false.
        this.x = bx;
        this.y = by;
        this.z = bz;
        this.offers = Collections.unmodifiableList(tmp);
        this.isAdmin = adminFlag;
    }

    // ===== 过滤 + 排序 =====
    public List<ClientOffer> getFilteredOffers() {
        // The only-mine filter compares each seller string with the text of the player's display
        // name.
        String myName = entity.getName().getString();
        List<ClientOffer> filtered = new ArrayList<>();
        for (ClientOffer o : offers) {
            if (showOnlyMine && !o.seller().equals(myName)) continue;
            filtered.add(o);
        }
        // List.sort is stable, so equal prices or levels keep the received order; any sortMode
        // outside 1 to 3 leaves that order unchanged.
        switch (sortMode) {
            case 1 -> filtered.sort((a, b) -> Double.compare(a.price(), b.price()));
            case 2 -> filtered.sort((a, b) -> Double.compare(b.price(), a.price()));
            case 3 -> filtered.sort((a, b) -> Integer.compare(a.requiredLevel(), b.requiredLevel()));
            default -> {
            }
        }
        return filtered;
    }

    public int totalPages() {
        // There is always at least one page: 0 offers give 1, and 41 offers give ceil(2.05) = 3.
        return Math.max(1, (int) Math.ceil(getFilteredOffers().size() / 20.0));
    }

    public List<ClientOffer> getPageOffers() {
        List<ClientOffer> filtered = getFilteredOffers();
        // With 45 offers, page 2 yields entries 40 to 44; a page past the end yields an empty
        // list. The result is a view of a freshly built list.
        int start = currentPage * 20;
        int end = Math.min(start + 20, filtered.size());
        if (start >= filtered.size()) return Collections.emptyList();
        return filtered.subList(start, end);
    }

    public boolean canRemove(ClientOffer offer) {
        // Removal is allowed for admins, for the seller (matched by display name), or for a player
        // with instant-build abilities, as in creative mode.
        return isAdmin || offer.seller().equals(entity.getName().getString()) || entity.getAbilities().instabuild;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open whatever the player's distance from the block.
        return true;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Shift-clicking moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public Map<String, Object> getMenuState() {
        return menuState;
    }

    @Override
    public Map<Integer, Slot> getSlots() {
        return customSlots;
    }

    @Override
    public void sendMenuStateUpdate(Player player, int elementType, String name, Object elementState, boolean needClientUpdate) {
        // The state is stored under a key such as 0:search, subject to the four-key cap, before it
        // is sent on.
        getMenuState().put(elementType + ":" + name, elementState);
        // On the server the update goes to that player; on the client the open screen is updated
        // only when needClientUpdate is set and the screen is a ScreenAccessor, and the update is
        // always sent to the server.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer,
                    new MenuStateUpdateMessage(elementType, name, elementState), new CustomPacketPayload[0]);
        } else if (player.level().isClientSide) {
            if (Minecraft.getInstance().screen instanceof BlockEffectModScreens.ScreenAccessor accessor && needClientUpdate) {
                accessor.updateMenuState(elementType, name, elementState);
            }
            PacketDistributor.sendToServer(new MenuStateUpdateMessage(elementType, name, elementState), new CustomPacketPayload[0]);
        }
    }
}
