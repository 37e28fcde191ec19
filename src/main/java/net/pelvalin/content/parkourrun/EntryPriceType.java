package net.pelvalin.content.parkourrun;

import java.util.Locale;

/** What a world entry charges before a parkour run starts. */
public enum EntryPriceType {
    NONE, COINS, LIVES, KEY;

    /**
     * Null, blank or unknown input gives NONE, so a missing or damaged tag makes the entry free.
     */
    public static EntryPriceType fromString(String raw) {
        if (raw == null || raw.isBlank()) return NONE;
        try {
            // Matching ignores case, so "coins" gives COINS. Locale.ROOT keeps the uppercasing
            // independent of the system locale.
            return valueOf(raw.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
