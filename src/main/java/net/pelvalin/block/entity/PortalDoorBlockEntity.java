/*
 * Holds a door's payment rule and four portal bounds, saves them and mirrors them to clients.
 * applyPaymentConfig is the single write path for payment data: it normalizes the mode to one of
 * five constants and clamps the amount and item count. loadAdditional sends stored values back
 * through it, so a tag with bad or missing fields still loads to valid values. Bounds are stored
 * exactly as given.
 */
package net.pelvalin.block.entity;

import java.util.Locale;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class PortalDoorBlockEntity extends BlockEntity {
    /**
     * Longest item id sanitizeId keeps; longer ids are cut to this many characters.
     */
    public static final int MAX_ITEM_ID_LENGTH = 96;

    public static final String MODE_NONE = "none";
    public static final String MODE_COINS = "coins";
    public static final String MODE_LIVES = "lives";
    public static final String MODE_ITEM = "item";
    public static final String MODE_LEVEL = "level";

    /**
     * Always one of the five MODE constants, because its only writer, applyPaymentConfig, stores
     * the result of sanitizeMode.
     */
    private String paymentMode = MODE_NONE;
    private int paymentAmount = 0;
    private String itemId = "minecraft:diamond";
    private int itemCount = 1;
    private int minU = 0;
    private int maxU = 0;
    private int minV = 0;
    private int maxV = 0;

    public PortalDoorBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.PORTAL_DOOR.get(), pos, state);
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public String getItemId() {
        return itemId;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getMinU() {
        return minU;
    }

    public int getMaxU() {
        return maxU;
    }

    public int getMinV() {
        return minV;
    }

    public int getMaxV() {
        return maxV;
    }

    public void applyPaymentConfig(String mode, int amount, String requiredItemId, int requiredItemCount) {
        this.paymentMode = sanitizeMode(mode);
        // Amount is clamped to 0..9999, so -5 becomes 0 and 20000 becomes 9999. Item count is
        // clamped to 1..64, so a missing tag value read as 0 loads as 1.
        this.paymentAmount = Math.max(0, Math.min(9999, amount));
        this.itemId = sanitizeId(requiredItemId);
        this.itemCount = Math.max(1, Math.min(64, requiredItemCount));
        this.setChanged();
    }

    /**
     * There is no ordering or range check: a min may exceed its max, and the values are kept
     * exactly as passed.
     */
    public void setPortalBounds(int newMinU, int newMaxU, int newMinV, int newMaxV) {
        this.minU = newMinU;
        this.maxU = newMaxU;
        this.minV = newMinV;
        this.maxV = newMaxV;
        this.setChanged();
    }

    private static String sanitizeMode(String raw) {
        // Null counts as none. Otherwise the value is trimmed and lower-cased with Locale.ROOT, so
        // the match does not depend on the platform locale; for example " Coins " gives coins and
        // "gold" gives none.
        String m = raw == null ? MODE_NONE : raw.trim().toLowerCase(Locale.ROOT);
        return switch (m) {
            case MODE_COINS, MODE_LIVES, MODE_ITEM, MODE_LEVEL -> m;
            default -> MODE_NONE;
        };
    }

    private static String sanitizeId(String raw) {
        // Null or whitespace-only ids fall back to minecraft:diamond. This includes the empty
        // string a tag returns for a missing key.
        if (raw == null || raw.isBlank()) {
            return "minecraft:diamond";
        }
        String v = raw.trim();
        return v.length() > MAX_ITEM_ID_LENGTH ? v.substring(0, MAX_ITEM_ID_LENGTH) : v;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putString("paymentMode", paymentMode);
        tag.putInt("paymentAmount", paymentAmount);
        tag.putString("itemId", itemId);
        tag.putInt("itemCount", itemCount);
        tag.putInt("minU", minU);
        tag.putInt("maxU", maxU);
        tag.putInt("minV", minV);
        tag.putInt("maxV", maxV);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        applyPaymentConfig(tag.getString("paymentMode"), tag.getInt("paymentAmount"),
                tag.getString("itemId"), tag.getInt("itemCount"));
        setPortalBounds(tag.getInt("minU"), tag.getInt("maxU"), tag.getInt("minV"), tag.getInt("maxV"));
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        return this.saveWithFullMetadata(provider);
    }
}
