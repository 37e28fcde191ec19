/*
 * Configures a dialog made of a title, a body text and four buttons, each with a label, an action
 * and a value kept in three parallel arrays at the same index. The constructor fills example
 * defaults, and applyConfig, also used when loading NBT, sanitizes every field. The index-checked
 * getters return fallbacks for bad indexes, formatText converts ampersand codes for display, and
 * the update packet and tag carry the full saved data to clients.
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

public class ChoiceBubbleBlockEntity extends BlockEntity {
    public static final int MAX_TITLE_LENGTH = 48;
    public static final int MAX_TEXT_LENGTH = 320;
    public static final int MAX_BUTTON_LABEL_LENGTH = 28;
    public static final int MAX_ACTION_LENGTH = 16;
    public static final int MAX_VALUE_LENGTH = 160;
    public static final int BUTTON_COUNT = 4;

    private String title = "Choice Bubble";
    private String text = "Choose your path.";
    /**
     * Index i of labels, actions and values describes button i; each array has exactly
     * BUTTON_COUNT entries.
     */
    private final String[] labels = new String[BUTTON_COUNT];
    private final String[] actions = new String[BUTTON_COUNT];
    private final String[] values = new String[BUTTON_COUNT];

    public ChoiceBubbleBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.CHOICE_BUBBLE.get(), pos, state);
        this.labels[0] = "Motivate me";
        this.labels[1] = "Gift coins";
        this.labels[2] = "Warp";
        this.labels[3] = "Close";

        this.actions[0] = "message";
        this.actions[1] = "coins";
        this.actions[2] = "teleport";
        this.actions[3] = "close";

        this.values[0] = "&aYou are stronger than you think!";
        this.values[1] = "10";
        this.values[2] = "0 64 0";
        this.values[3] = "";
    }

    public String getTitle() {
        return this.title;
    }

    public String getText() {
        return this.text;
    }

    /**
     * Out-of-range indexes read as an empty label, a close action or an empty value rather than
     * throwing.
     */
    public String getButtonLabel(int index) {
        return isValidIndex(index) ? this.labels[index] : "";
    }

    public String getButtonAction(int index) {
        return isValidIndex(index) ? this.actions[index] : "close";
    }

    public String getButtonValue(int index) {
        return isValidIndex(index) ? this.values[index] : "";
    }

    /**
     * A button counts as enabled only if its index is valid and its label has non-whitespace text,
     * e.g. a label of three spaces disables it.
     */
    public boolean isButtonEnabled(int index) {
        return isValidIndex(index) && !this.labels[index].isBlank();
    }

    public void applyConfig(
            String title,
            String text,
            String b0Label, String b0Action, String b0Value,
            String b1Label, String b1Action, String b1Value,
            String b2Label, String b2Action, String b2Value,
            String b3Label, String b3Action, String b3Value) {
        // A null title falls back to the default; other input only loses carriage returns and is
        // capped, e.g. a 60-character title keeps its first 48 characters.
        this.title = sanitize(title, MAX_TITLE_LENGTH, "Choice Bubble");
        this.text = sanitize(text, MAX_TEXT_LENGTH, "");
        setButton(0, b0Label, b0Action, b0Value);
        setButton(1, b1Label, b1Action, b1Value);
        setButton(2, b2Label, b2Action, b2Value);
        setButton(3, b3Label, b3Action, b3Value);
        this.setChanged();
    }

    public String formatText(String source) {
        // Null becomes empty, then a typed backslash-n pair becomes a newline; an ampersand before
        // a valid code becomes a section sign plus the lowercased code, e.g. "&Ehey" gives
        // "§ehey".
        String input = (source == null ? "" : source).replace("\\n", "\n");
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c == '&' && i + 1 < input.length() && isFormatCode(input.charAt(i + 1))) {
                out.append('§').append(Character.toLowerCase(input.charAt(i + 1)));
                i++;
                continue;
            }
            out.append(c);
        }
        return out.toString();
    }

    private void setButton(int index, String label, String action, String value) {
        if (!isValidIndex(index)) {
            return;
        }
        this.labels[index] = sanitize(label, MAX_BUTTON_LABEL_LENGTH, "");
        this.actions[index] = sanitizeAction(action);
        this.values[index] = sanitize(value, MAX_VALUE_LENGTH, "");
    }

    private static String sanitizeAction(String action) {
        // Caps to 16 characters, lowercases with the root locale and keeps only the five known
        // actions; anything else, such as "warp" or "teleport " with a trailing space, becomes
        // close, while "Teleport" becomes teleport.
        String normalized = sanitize(action, MAX_ACTION_LENGTH, "close").toLowerCase(Locale.ROOT);
        return switch (normalized) {
            case "message", "command", "coins", "teleport", "close" -> normalized;
            default -> "close";
        };
    }

    private static String sanitize(String source, int maxLength, String fallback) {
        if (source == null) {
            return fallback;
        }
        // Only carriage returns are removed; surrounding spaces stay.
        String trimmed = source.replace("\r", "");
        if (trimmed.length() > maxLength) {
            return trimmed.substring(0, maxLength);
        }
        return trimmed;
    }

    /**
     * Accepts the digits, a through f, and k, l, m, n, o and r, in either case.
     */
    private static boolean isFormatCode(char c) {
        char lower = Character.toLowerCase(c);
        return (lower >= '0' && lower <= '9') || (lower >= 'a' && lower <= 'f') || lower == 'k' || lower == 'l' || lower == 'm' || lower == 'n' || lower == 'o' || lower == 'r';
    }

    private static boolean isValidIndex(int index) {
        return index >= 0 && index < BUTTON_COUNT;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putString("title", this.title);
        tag.putString("text", this.text);
        // Each button saves under the keys b0_label through b3_value, matching what loadAdditional
        // reads back.
        for (int i = 0; i < BUTTON_COUNT; i++) {
            tag.putString("b" + i + "_label", this.labels[i]);
            tag.putString("b" + i + "_action", this.actions[i]);
            tag.putString("b" + i + "_value", this.values[i]);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Loading reuses applyConfig, so stored values are sanitized and capped again on the way
        // in.
        applyConfig(
                tag.getString("title"),
                tag.getString("text"),
                tag.getString("b0_label"), tag.getString("b0_action"), tag.getString("b0_value"),
                tag.getString("b1_label"), tag.getString("b1_action"), tag.getString("b1_value"),
                tag.getString("b2_label"), tag.getString("b2_action"), tag.getString("b2_value"),
                tag.getString("b3_label"), tag.getString("b3_action"), tag.getString("b3_value"));
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // Sends the full saved data, including every button, with the block entity data packet.
        return this.saveWithFullMetadata(provider);
    }
}
