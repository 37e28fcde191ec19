/*
 * Orders parkour world difficulty tiers by declaration, so the ordinal is the tier, and maps each
 * tier to a bar fill, ARGB bar colours and a display name. fromString reads stored text
 * case-insensitively, maps two aliases, and sends any unknown name to SPECIAL.
 */
package net.pelvalin.content.parkourrun;

import java.util.Locale;

import net.minecraft.network.chat.Component;

public enum WorldDifficulty {
    TRIVIAL, EASY, NORMAL, HARD, EXPERT, MASTER, HARDCORE, SPECIAL;

    public static final int TIER_COUNT = values().length;

    public int tier() {
        return ordinal();
    }

    /** Fill fraction in (0, 1] for this tier. */
    public float tierFraction() {
        // With eight constants, TRIVIAL gives 1/8 = 0.125 and SPECIAL gives 8/8 = 1.0.
        return (tier() + 1f) / TIER_COUNT;
    }

    public int barColor() {
        return switch (this) {
            case TRIVIAL -> 0xFF55FF55; // lime
            case EASY -> 0xFF88DD55; // yellow-green
            case NORMAL -> 0xFFFFFF55; // light yellow
            case HARD -> 0xFFFFAA44; // orange
            case EXPERT -> 0xFFFF8844; // red-orange
            case MASTER -> 0xFFFF5555; // red
            case HARDCORE -> 0xFFFF44CC;
            case SPECIAL -> 0xFFBB88FF;
        };
    }

    public int dimBarColor() {
        // Keeps the RGB bits and replaces full alpha with 0x55, so lime 0xFF55FF55 becomes
        // 0x5555FF55.
        return (barColor() & 0x00FFFFFF) | 0x55000000;
    }

    public Component displayName(String specialLabel) {
        // A custom label is used only for SPECIAL and only when it is not blank; every other case
        // falls back to the translation key.
        if (this == SPECIAL && specialLabel != null && !specialLabel.isBlank()) {
            return Component.literal(specialLabel.trim());
        }
        return Component.translatable("difficulty.block_effect." + name().toLowerCase());
    }

    public WorldDifficulty next() {
        WorldDifficulty[] all = values();
        // The modulo wraps SPECIAL back to TRIVIAL, so stepping never goes past the end.
        return all[(ordinal() + 1) % all.length];
    }

    public static WorldDifficulty fromString(String raw) {
        // Null or blank text defaults to NORMAL, while text that matches no constant becomes
        // SPECIAL.
        if (raw == null || raw.isBlank()) return NORMAL;
        String upper = raw.toUpperCase(Locale.ROOT);
        if ("BEGINNER".equals(upper)) {
            return TRIVIAL;
        }
        if ("LEGENDARY".equals(upper)) {
            return HARDCORE;
        }
        try {
            return valueOf(upper);
        } catch (IllegalArgumentException e) {
            return SPECIAL;
        }
    }
}
