/*
 * Holds the configuration of a quest giver block: its name, quest text, objective, rewards,
 * follow-up quest and an optional display mob. It also saves this data and syncs it to clients.
 * applyConfig is the single path for configuration: it cleans each text field, clamps each number
 * and, in a ServerLevel, asks QuestPnjDisplayMobHelper to sync the display mob. loadAdditional
 * feeds the saved tag back through applyConfig and then restores the mob UUID. onLoad runs one
 * more sync once the entity is in a server level, and the update tag is the full save.
 */
package net.pelvalin.block.entity;

import java.util.UUID;

import net.pelvalin.init.BlockEffectModBlockEntities;
import net.pelvalin.quest.QuestPnjDisplayMobHelper;
import net.pelvalin.quest.QuestSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class QuestPnjBlockEntity extends BlockEntity {
    /**
     * MAX_SHORT caps names and ids; MAX_TEXT applies only to the quest description.
     */
    public static final int MAX_SHORT = 64;
    public static final int MAX_TEXT = 320;

    private String npcName = "Quest PNJ";
    private String questId = "starter_quest";
    private String questTitle = "Bring me resources";
    private String questDescription = "Collect items and come back.";
    private String objectiveMode = "item";
    private String objectiveItemId = "minecraft:apple";
    private String objectiveMobId = "minecraft:zombie";
    private int objectiveCount = 3;
    private int rewardCoins = 25;
    private String rewardItemId = "minecraft:emerald";
    private int rewardItemCount = 1;
    private boolean repeatable = false;
    /**
     * Empty by default and allowed to stay empty, unlike the other ids, because applyConfig stores
     * it through sanitizeAllowBlank.
     */
    private String nextQuestId = "";
    private boolean autoStartNextQuest = false;
    private String displayMobId = "minecraft:villager";
    private boolean displayMobEnabled = true;
    /** UUID of the display mob linked to this PNJ, or null if none. */
    private UUID displayMobUuid;

    public QuestPnjBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEffectModBlockEntities.QUEST_PNJ.get(), pos, state);
    }

    public String getNpcName() {
        return npcName;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestTitle() {
        return questTitle;
    }

    public String getQuestDescription() {
        return questDescription;
    }

    public String getObjectiveMode() {
        return objectiveMode;
    }

    public String getObjectiveItemId() {
        return objectiveItemId;
    }

    public String getObjectiveMobId() {
        return objectiveMobId;
    }

    public int getObjectiveCount() {
        return objectiveCount;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getRewardItemId() {
        return rewardItemId;
    }

    public int getRewardItemCount() {
        return rewardItemCount;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    public String getNextQuestId() {
        return nextQuestId;
    }

    public boolean isAutoStartNextQuest() {
        return autoStartNextQuest;
    }

    public String getDisplayMobId() {
        return displayMobId;
    }

    public boolean isDisplayMobEnabled() {
        return displayMobEnabled;
    }

    public UUID getDisplayMobUuid() {
        return displayMobUuid;
    }

    /**
     * Only records the link and marks the entity dirty; it neither spawns nor syncs a mob.
     */
    public void setDisplayMobUuid(UUID displayMobUuid) {
        this.displayMobUuid = displayMobUuid;
        this.setChanged();
    }

    public void clearDisplayMobUuid() {
        this.displayMobUuid = null;
        this.setChanged();
    }

    /**
     * Uses the same 64-character cap as applyConfig. Unlike applyConfig, it does not trigger a
     * display mob sync.
     */
    public void setDisplayMobId(String displayMobId) {
        this.displayMobId = sanitize(displayMobId, "minecraft:villager", 64);
        this.setChanged();
    }

    public void applyConfig(String pnjName,
                            String pQuestId,
                            String pQuestTitle,
                            String pQuestDescription,
                            String pObjectiveMode,
                            String pObjectiveItemId,
                            String pObjectiveMobId,
                            int pObjectiveCount,
                            int pRewardCoins,
                            String pRewardItemId,
                            int pRewardItemCount,
                            boolean pRepeatable,
                            String pNextQuestId,
                            boolean pAutoStartNextQuest,
                            String pDisplayMobId,
                            boolean pDisplayMobEnabled) {
        // Null or blank text falls back to the field's default. A tag missing these keys reads
        // them as empty strings, so it restores the defaults.
        this.npcName = sanitize(pnjName, "Quest PNJ", MAX_SHORT);
        this.questId = sanitize(pQuestId, "starter_quest", MAX_SHORT);
        this.questTitle = sanitize(pQuestTitle, "Bring me resources", MAX_SHORT);
        this.questDescription = sanitize(pQuestDescription, "Collect items and come back.", MAX_TEXT);
        this.objectiveMode = QuestSystem.normalizeObjectiveMode(pObjectiveMode);
        this.objectiveItemId = sanitize(pObjectiveItemId, "minecraft:apple", MAX_SHORT);
        this.objectiveMobId = sanitize(pObjectiveMobId, "minecraft:zombie", MAX_SHORT);
        // Count is at least 1, so 0 from a missing key becomes 1. Coins may range from 0 to
        // 1,000,000 and reward items from 0 to 9999; for example, a reward count of 12000 is
        // stored as 9999.
        this.objectiveCount = clampInt(pObjectiveCount, 1, 9999);
        this.rewardCoins = clampInt(pRewardCoins, 0, 1_000_000);
        this.rewardItemId = sanitize(pRewardItemId, "minecraft:emerald", MAX_SHORT);
        this.rewardItemCount = clampInt(pRewardItemCount, 0, 9999);
        this.repeatable = pRepeatable;
        this.nextQuestId = sanitizeAllowBlank(pNextQuestId, MAX_SHORT);
        this.autoStartNextQuest = pAutoStartNextQuest;
        this.displayMobId = sanitize(pDisplayMobId, "minecraft:villager", MAX_SHORT);
        this.displayMobEnabled = pDisplayMobEnabled;
        this.setChanged();
        // Syncing requires a ServerLevel. While level is unset or a client level, only the fields
        // change.
        if (this.level instanceof ServerLevel) {
            QuestPnjDisplayMobHelper.syncDisplayMob(this);
        }
    }

    private static String sanitize(String value, String fallback, int maxLen) {
        if (value == null) {
            return fallback;
        }
        // Carriage returns are removed before trimming, and a value that becomes empty takes the
        // fallback. For example, spaces around a carriage return give the fallback, while " Bob "
        // gives Bob. The result is then cut to maxLen characters.
        String out = value.replace("\r", "").trim();
        if (out.isEmpty()) {
            out = fallback;
        }
        return out.length() > maxLen ? out.substring(0, maxLen) : out;
    }

    /**
     * Same cleaning as sanitize, but an empty result is kept instead of being replaced by a
     * fallback; null becomes the empty string.
     */
    private static String sanitizeAllowBlank(String value, int maxLen) {
        if (value == null) {
            return "";
        }
        String out = value.replace("\r", "").trim();
        return out.length() > maxLen ? out.substring(0, maxLen) : out;
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        tag.putString("npcName", this.npcName);
        tag.putString("questId", this.questId);
        tag.putString("questTitle", this.questTitle);
        tag.putString("questDescription", this.questDescription);
        tag.putString("objectiveMode", this.objectiveMode);
        tag.putString("objectiveItemId", this.objectiveItemId);
        tag.putString("objectiveMobId", this.objectiveMobId);
        tag.putInt("objectiveCount", this.objectiveCount);
        tag.putInt("rewardCoins", this.rewardCoins);
        tag.putString("rewardItemId", this.rewardItemId);
        tag.putInt("rewardItemCount", this.rewardItemCount);
        tag.putBoolean("repeatable", this.repeatable);
        tag.putString("nextQuestId", this.nextQuestId);
        tag.putBoolean("autoStartNextQuest", this.autoStartNextQuest);
        tag.putString("displayMobId", this.displayMobId);
        tag.putBoolean("displayMobEnabled", this.displayMobEnabled);
        // Written only while a mob is linked; loadAdditional treats an absent key as no link.
        if (this.displayMobUuid != null) {
            tag.putUUID("displayMobUuid", this.displayMobUuid);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        // Missing numeric and boolean keys read as 0 and false, and applyConfig then clamps the
        // numbers. The two display mob keys get explicit defaults (villager and enabled), so tags
        // written without them still show the mob.
        applyConfig(
                tag.getString("npcName"),
                tag.getString("questId"),
                tag.getString("questTitle"),
                tag.getString("questDescription"),
                tag.getString("objectiveMode"),
                tag.getString("objectiveItemId"),
                tag.getString("objectiveMobId"),
                tag.getInt("objectiveCount"),
                tag.getInt("rewardCoins"),
                tag.getString("rewardItemId"),
                tag.getInt("rewardItemCount"),
                tag.getBoolean("repeatable"),
                tag.getString("nextQuestId"),
                tag.getBoolean("autoStartNextQuest"),
                tag.contains("displayMobId") ? tag.getString("displayMobId") : "minecraft:villager",
                !tag.contains("displayMobEnabled") || tag.getBoolean("displayMobEnabled")
        );
        // Read after applyConfig, so any sync that applyConfig starts here still sees the UUID
        // held before this load. Clearing the UUID when the key is absent keeps an earlier link
        // from surviving a reload of this entity.
        if (tag.hasUUID("displayMobUuid")) {
            this.displayMobUuid = tag.getUUID("displayMobUuid");
        } else {
            this.displayMobUuid = null;
        }
    }

    /**
     * Built from getUpdateTag, which is the full save, so clients get every field including the
     * mob UUID.
     */
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        return this.saveWithFullMetadata(provider);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Syncs the display mob once loaded into a server level, with the UUID from loadAdditional
        // already in place.
        if (this.level instanceof ServerLevel) {
            QuestPnjDisplayMobHelper.syncDisplayMob(this);
        }
    }
}
