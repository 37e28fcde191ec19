/*
 * Holds one message text for a block, stored raw and formatted only when read. Every write,
 * including loading from NBT, goes through setText, which drops carriage returns and caps the
 * length. getFormattedText then turns escaped newlines and ampersand codes into real newlines and
 * section-sign formatting codes, and the update packet and tag carry the full saved data so
 * clients receive the text.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ChatMessageBlockEntity extends BlockEntity {
    public static final int MAX_TEXT_LENGTH = 320;
    private String text = "";

    public ChatMessageBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.CHAT_MESSAGE.get(), pos, state);
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = sanitizeText(value);
        this.setChanged();
    }

    public String getFormattedText() {
        // A typed backslash-n pair becomes a newline before codes are converted.
        String input = this.text.replace("\\n", "\n");
        StringBuilder out = new StringBuilder(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // An ampersand followed by a valid code becomes a section sign plus the lowercased
            // code and both characters are consumed, e.g. "&Ahi" gives "§ahi"; a trailing
            // ampersand, or one before any other character, is copied unchanged.
            if (c == '&' && i + 1 < input.length()) {
                char n = input.charAt(i + 1);
                if (isFormatCode(n)) {
                    out.append('§').append(Character.toLowerCase(n));
                    i++;
                    continue;
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static boolean isFormatCode(char c) {
        char lower = Character.toLowerCase(c);
        return (lower >= '0' && lower <= '9') || (lower >= 'a' && lower <= 'f') || lower == 'k' || lower == 'l' || lower == 'm' || lower == 'n' || lower == 'o' || lower == 'r';
    }

    private static String sanitizeText(String input) {
        if (input == null) {
            return "";
        }
        String trimmed = input.replace("\r", "");
        // The cap applies after carriage returns are removed, so a 330-character text keeps only
        // its first 320 characters.
        if (trimmed.length() > MAX_TEXT_LENGTH) {
            return trimmed.substring(0, MAX_TEXT_LENGTH);
        }
        return trimmed;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putString("text", this.text);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        this.setText(tag.getString("text"));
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
