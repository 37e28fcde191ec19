/*
 * Holds a snapshot of a world entry block's course settings, written to and read from NBT for the
 * course map that DiscoveryTracker keeps. The record can also build translatable labels for its
 * difficulty and entry price.
 */
package net.pelvalin.content.discovery;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/** Stored summary of a parkour course. */
public record ParkourCourseRecord(
        String title,
        String description,
        WorldDifficulty difficulty,
        String specialDifficulty,
        EntryPriceType priceType,
        int priceAmount
) {
    public static ParkourCourseRecord from(WorldEntryBlockEntity entry) {
        return new ParkourCourseRecord(
                entry.getWorldName(),
                entry.getDescription(),
                entry.getDifficulty(),
                entry.getSpecialDifficulty(),
                entry.getPriceType(),
                entry.getPriceAmount());
    }

    /**
     * Missing keys read as "" or 0, and the two enum strings are passed through the enums' own
     * fromString methods.
     */
    public static ParkourCourseRecord fromTag(CompoundTag tag) {
        return new ParkourCourseRecord(
                tag.getString("title"),
                tag.getString("description"),
                WorldDifficulty.fromString(tag.getString("difficulty")),
                tag.getString("special"),
                EntryPriceType.fromString(tag.getString("priceType")),
                tag.getInt("priceAmount"));
    }

    /**
     * Null fields are stored as "", NORMAL or NONE, so a tag written here always carries every key
     * that fromTag reads.
     */
    public CompoundTag toTag() {
        var tag = new CompoundTag();
        tag.putString("title", title == null ? "" : title);
        tag.putString("description", description == null ? "" : description);
        tag.putString("difficulty", difficulty == null ? WorldDifficulty.NORMAL.name() : difficulty.name());
        tag.putString("special", specialDifficulty == null ? "" : specialDifficulty);
        tag.putString("priceType", priceType == null ? EntryPriceType.NONE.name() : priceType.name());
        tag.putInt("priceAmount", priceAmount);
        return tag;
    }

    /**
     * Hands the special difficulty text to the difficulty's own label, so how it is shown is up to
     * WorldDifficulty.
     */
    public Component difficultyLabel() {
        return difficulty.displayName(specialDifficulty);
    }

    public Component priceLabel() {
        // A null price type is shown as free; the amount is passed to the coin, life and key texts
        // but not to the free one.
        return switch (priceType == null ? EntryPriceType.NONE : priceType) {
            case COINS -> Component.translatable(
                    "screen.block_effect.world_entry.price_coins", priceAmount);
            case LIVES -> Component.translatable(
                    "screen.block_effect.world_entry.price_lives", priceAmount);
            case KEY -> Component.translatable(
                    "screen.block_effect.world_entry.price_key", priceAmount);
            case NONE -> Component.translatable(
                    "screen.block_effect.world_entry.price_free");
        };
    }
}
