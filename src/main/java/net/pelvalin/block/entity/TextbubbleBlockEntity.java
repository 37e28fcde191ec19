/*
 * Holds a speech bubble's speaker name, text, offset, facing and overlay flag, saves them and
 * pushes changes to clients. applyConfig is the only setter: it caps the strings, clamps the
 * offsets and wraps the yaw. In a ServerLevel it also sends a block update, so clients reload the
 * data from getUpdateTag. loadAdditional routes saved data through applyConfig. getFormattedText
 * turns the raw text into display text with line breaks and section-sign codes.
 */
package net.pelvalin.block.entity;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TextbubbleBlockEntity extends BlockEntity {
    public static final int MAX_TEXT_LENGTH = 320;
    public static final int MAX_SPEAKER_LENGTH = 48;

    private String text = "";
    private String speakerName = "Speech Bubble";
    private double offsetX = 0.0D;
    private double offsetY = 0.0D;
    private double offsetZ = 0.0D;
    private boolean facePlayer = false;
    private float fixedYaw = 0.0F;
    private boolean overlayEnabled = true;

    public TextbubbleBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.TEXTBUBBLE.get(), pos, state);
    }

    public String getText() {
        return text;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public double getOffsetZ() {
        return offsetZ;
    }

    public boolean isFacePlayer() {
        return facePlayer;
    }

    public float getFixedYaw() {
        return fixedYaw;
    }

    public boolean isOverlayEnabled() {
        return overlayEnabled;
    }

    public void applyConfig(String rawSpeakerName, String rawText, double ox, double oy, double oz, boolean shouldFacePlayer, float yaw, boolean overlay) {
        this.speakerName = sanitizeSpeaker(rawSpeakerName);
        this.text = sanitizeText(rawText);
        // Each offset is limited to 16 blocks either way; for example, 20.5 becomes 16.0.
        this.offsetX = clamp(ox, -16.0D, 16.0D);
        this.offsetY = clamp(oy, -16.0D, 16.0D);
        this.offsetZ = clamp(oz, -16.0D, 16.0D);
        this.facePlayer = shouldFacePlayer;
        this.fixedYaw = normalizeYaw(yaw);
        this.overlayEnabled = overlay;
        this.setChanged();
        if (this.level instanceof ServerLevel serverLevel) {
            BlockPos pos = this.getBlockPos();
            BlockState state = this.getBlockState();
            // Old and new state are the same because only the entity data changed. The update
            // makes clients receive the packet from getUpdatePacket.
            serverLevel.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * Converts user-friendly encoded color directives into real Minecraft section codes.
     * Supported tags:
     * - &0..&f and &k &l &m &n &o &r
     * - \\n as line break (literal backslash-n in command text)
     */
    public String getFormattedText() {
        // Line breaks are expanded first, so each two-character backslash-n becomes one newline
        // before format codes are scanned.
        String translated = this.text.replace("\\n", "\n");
        StringBuilder sb = new StringBuilder(translated.length());
        for (int i = 0; i < translated.length(); i++) {
            char c = translated.charAt(i);
            // An ampersand is replaced only when a valid code character follows it; a trailing
            // ampersand, or one before any other character, is copied as is. For example, "&Ahi&z"
            // gives §ahi&z. Likewise, "&&a" gives &§a, because the first ampersand is followed by
            // another ampersand.
            if (c == '&' && i + 1 < translated.length()) {
                char n = translated.charAt(i + 1);
                if (isFormatCode(n)) {
                    // The code character is lower-cased, so &A and &a both produce §a. i++ skips
                    // the consumed character.
                    sb.append('§').append(Character.toLowerCase(n));
                    i++;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static boolean isFormatCode(char c) {
        char ch = Character.toLowerCase(c);
        // Accepts either case; the set is the digits, a to f, k to o, and r.
        return (ch >= '0' && ch <= '9')
                || (ch >= 'a' && ch <= 'f')
                || ch == 'k' || ch == 'l' || ch == 'm' || ch == 'n' || ch == 'o' || ch == 'r';
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float normalizeYaw(float yaw) {
        // Java's float remainder keeps the sign of the dividend, so negative results are shifted
        // up by 360. For example, -90 gives 270 and 725 gives 5.
        float y = yaw % 360.0F;
        if (y < 0.0F) {
            y += 360.0F;
        }
        return y;
    }

    private static String sanitizeText(String raw) {
        if (raw == null) {
            return "";
        }
        // Unlike the speaker name, the text is not trimmed and keeps its newlines; only carriage
        // returns are removed before it is cut to MAX_TEXT_LENGTH.
        String trimmed = raw.replace("\r", "");
        return trimmed.length() > MAX_TEXT_LENGTH ? trimmed.substring(0, MAX_TEXT_LENGTH) : trimmed;
    }

    private static String sanitizeSpeaker(String raw) {
        if (raw == null || raw.isBlank()) {
            return "Speech Bubble";
        }
        // Trimmed first, then carriage returns are removed and inner newlines become spaces, so
        // the name stays on one line. Finally it is cut to MAX_SPEAKER_LENGTH.
        String v = raw.trim().replace("\r", "").replace("\n", " ");
        return v.length() > MAX_SPEAKER_LENGTH ? v.substring(0, MAX_SPEAKER_LENGTH) : v;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putString("speakerName", this.speakerName);
        tag.putString("text", this.text);
        tag.putDouble("offsetX", this.offsetX);
        tag.putDouble("offsetY", this.offsetY);
        tag.putDouble("offsetZ", this.offsetZ);
        tag.putBoolean("facePlayer", this.facePlayer);
        tag.putFloat("fixedYaw", this.fixedYaw);
        tag.putBoolean("overlayEnabled", this.overlayEnabled);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Missing keys read as empty, 0 or false. speakerName and overlayEnabled get explicit
        // defaults, so tags without them keep the default name and the overlay enabled.
        this.applyConfig(
                tag.contains("speakerName") ? tag.getString("speakerName") : "Speech Bubble",
                tag.getString("text"),
                tag.getDouble("offsetX"),
                tag.getDouble("offsetY"),
                tag.getDouble("offsetZ"),
                tag.getBoolean("facePlayer"),
                tag.getFloat("fixedYaw"),
                !tag.contains("overlayEnabled") || tag.getBoolean("overlayEnabled")
        );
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
