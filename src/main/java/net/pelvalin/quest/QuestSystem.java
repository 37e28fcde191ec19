/*
 * Keeps each player's quest states, quest metadata and objective counters in the player's
 * persistent data compound, under flat string keys that begin with "be_quest_". Kill, orb and stat
 * objectives measure progress against a baseline. The matching setQuest*Baseline method stores a
 * snapshot when a quest starts, and progress is later read as the current value minus that
 * snapshot. Kill and orb counters grow only when registerKill and registerOrbUse are called. Item
 * objectives have no baseline: they count matching stacks currently held, and removeFromInventory
 * consumes them. Metadata is written with clamped lengths and counts and read back as a QuestMeta
 * record.
 */
package net.pelvalin.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class QuestSystem {

    /**
     * States are stored as ints. A compound returns 0 for a missing int key, so a quest that was
     * never touched reads as STATE_NOT_STARTED.
     */
    public static final int STATE_NOT_STARTED = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final String OBJECTIVE_ITEM = "item";
    public static final String OBJECTIVE_KILL = "kill";
    public static final String OBJECTIVE_ORB = "orb";
    public static final String OBJECTIVE_STAT = "stat";

    /**
     * The quest id is sanitized before lookup, so "Quest 1" and "quest_1" share the same state
     * entry.
     */
    public static int getQuestState(Player player, String questId) {
        return player.getPersistentData().getInt(stateKey(questId));
    }

    public static void setQuestState(Player player, String questId, int state) {
        player.getPersistentData().putInt(stateKey(questId), state);
    }

    /**
     * Matching ignores case. Null or unrecognised text falls through to the item mode, so any
     * stored mode string maps to one of the four constants.
     */
    public static String normalizeObjectiveMode(String rawMode) {
        if (OBJECTIVE_STAT.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_STAT;
        }
        if (OBJECTIVE_ORB.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_ORB;
        }
        if (OBJECTIVE_KILL.equalsIgnoreCase(rawMode)) {
            return OBJECTIVE_KILL;
        }
        return OBJECTIVE_ITEM;
    }

    /**
     * Holds one quest's stored metadata as it is read back by getQuestMetaBySanitized.
     */
    public record QuestMeta(
            String questId,
            String questTitle,
            String questDescription,
            String objectiveMode,
            String objectiveItemId,
            String objectiveMobId,
            int objectiveCount,
            int rewardCoins,
            String rewardItemId,
            int rewardItemCount
    ) {
    }

    public static void saveQuestMetadata(
            Player player,
            String questId,
            String questTitle,
            String questDescription,
            String objectiveMode,
            String objectiveItemId,
            String objectiveMobId,
            int objectiveCount,
            int rewardCoins,
            String rewardItemId,
            int rewardItemCount
    ) {
        // All fields share the sanitized key. The raw id is still stored, trimmed and cut to 64
        // characters, and the sanitized key is used when the id is blank.
        String key = sanitizeQuestKey(questId);
        player.getPersistentData().putString(metaKey(key, "id"), sanitize(questId, key, 64));
        // A missing or blank title falls back to the quest id text.
        player.getPersistentData().putString(metaKey(key, "title"), sanitize(questTitle, questId, 64));
        // The description allows up to 320 characters, and carriage returns are stripped before
        // trimming.
        player.getPersistentData().putString(metaKey(key, "desc"), sanitize(questDescription, "", 320));
        player.getPersistentData().putString(metaKey(key, "mode"), normalizeObjectiveMode(objectiveMode));
        player.getPersistentData().putString(metaKey(key, "obj_item"), sanitize(objectiveItemId, "", 64));
        player.getPersistentData().putString(metaKey(key, "obj_mob"), sanitize(objectiveMobId, "", 64));
        // An objective count of 0 or less is stored as 1. Negative reward values are stored as 0.
        player.getPersistentData().putInt(metaKey(key, "obj_count"), Math.max(1, objectiveCount));
        player.getPersistentData().putInt(metaKey(key, "reward_coins"), Math.max(0, rewardCoins));
        player.getPersistentData().putString(metaKey(key, "reward_item"), sanitize(rewardItemId, "", 64));
        player.getPersistentData().putInt(metaKey(key, "reward_item_count"), Math.max(0, rewardItemCount));
    }

    public static QuestMeta getQuestMetaBySanitized(Player player, String sanitizedQuestKey) {
        // Sanitizing an already sanitized key leaves it unchanged, so raw ids also work here.
        String key = sanitizeQuestKey(sanitizedQuestKey);
        String questId = player.getPersistentData().getString(metaKey(key, "id"));
        // A blank stored id means no metadata was saved under this key, and the caller receives
        // null.
        if (questId == null || questId.isBlank()) {
            return null;
        }
        return new QuestMeta(
                questId,
                player.getPersistentData().getString(metaKey(key, "title")),
                player.getPersistentData().getString(metaKey(key, "desc")),
                normalizeObjectiveMode(player.getPersistentData().getString(metaKey(key, "mode"))),
                player.getPersistentData().getString(metaKey(key, "obj_item")),
                player.getPersistentData().getString(metaKey(key, "obj_mob")),
                Math.max(1, player.getPersistentData().getInt(metaKey(key, "obj_count"))),
                Math.max(0, player.getPersistentData().getInt(metaKey(key, "reward_coins"))),
                player.getPersistentData().getString(metaKey(key, "reward_item")),
                Math.max(0, player.getPersistentData().getInt(metaKey(key, "reward_item_count")))
        );
    }

    public static void registerOrbUse(Player player, ItemStack usedStack) {
        if (player == null || usedStack == null || usedStack.isEmpty()) {
            return;
        }
        Item item = usedStack.getItem();
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(item);
        // Only items in the block_effect namespace whose path contains "orb" are counted, and
        // paths containing "emptyorb" are excluded.
        if (!isTrackedOrb(key)) {
            return;
        }
        // Each orb type has one lifetime counter that is never reset. Quests measure their
        // progress against baselines instead of clearing it.
        String counterKey = orbCounterKey(key);
        int old = player.getPersistentData().getInt(counterKey);
        player.getPersistentData().putInt(counterKey, old + 1);
    }

    /**
     * The whole item registry is rescanned on every call.
     */
    public static int getTrackedOrbCount() {
        return getTrackedOrbs().size();
    }

    public static void setQuestOrbBaseline(Player player, String questId) {
        String quest = sanitizeQuestKey(questId);
        // Every tracked orb's current counter is copied under a key specific to this quest. If
        // this is skipped, the baselines read as 0 and any earlier uses count toward the quest.
        for (ResourceLocation orbId : getTrackedOrbs()) {
            int current = player.getPersistentData().getInt(orbCounterKey(orbId));
            player.getPersistentData().putInt(orbBaselineKey(quest, orbId), current);
        }
    }

    // Counts how many distinct orb types have been used since the quest's baseline
    public static int getQuestOrbProgress(Player player, String questId) {
        String quest = sanitizeQuestKey(questId);
        int progress = 0;
        for (ResourceLocation orbId : getTrackedOrbs()) {
            int current = player.getPersistentData().getInt(orbCounterKey(orbId));
            int baseline = player.getPersistentData().getInt(orbBaselineKey(quest, orbId));
            // Each orb type adds at most 1, however often it was used. For example, three uses of
            // one orb and one use of another give a progress of 2.
            if (current > baseline) {
                progress++;
            }
        }
        return progress;
    }

    public static void setQuestStatBaseline(Player player, String questId, String statId) {
        // There is one baseline per quest, not per stat. Calling this again with a different
        // statId overwrites the earlier snapshot.
        player.getPersistentData().putInt(statBaselineKey(questId), getCustomStatRaw(player, statId));
    }

    public static int getQuestStatProgressRaw(Player player, String questId, String statId) {
        int current = getCustomStatRaw(player, statId);
        int baseline = player.getPersistentData().getInt(statBaselineKey(questId));
        // The result is clamped to 0, so a baseline above the current value yields no progress
        // rather than a negative number.
        return Math.max(0, current - baseline);
    }

    public static int getQuestStatProgress(Player player, String questId, String statId) {
        // Conversion happens after the subtraction. For example, 250 raw centimetres of progress
        // on a "_cm" stat becomes 2.
        return convertStatProgress(statId, getQuestStatProgressRaw(player, questId, statId));
    }

    public static int getQuestProgress(Player player, String questId, String objectiveMode, String objectiveItemId, String objectiveMobId) {
        return switch (normalizeObjectiveMode(objectiveMode)) {
            case OBJECTIVE_KILL -> getQuestKillProgress(player, questId, objectiveMobId);
            case OBJECTIVE_ORB -> getQuestOrbProgress(player, questId);
            // Stat objectives take their stat id from the objectiveItemId argument.
            case OBJECTIVE_STAT -> getQuestStatProgress(player, questId, objectiveItemId);
            // Item objectives report what is held right now, so dropping items lowers progress.
            default -> countInInventory(player, resolveItem(objectiveItemId));
        };
    }

    public static int countInInventory(Player player, Item item) {
        if (item == null) {
            return 0;
        }
        int total = 0;
        // Only the inventory's items list is scanned.
        for (ItemStack stack : player.getInventory().items) {
            if (!stack.isEmpty() && stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    public static boolean removeFromInventory(Player player, Item item, int amount) {
        // A null item or a non-positive amount counts as success, and nothing is removed.
        if (item == null || amount <= 0) {
            return true;
        }
        int left = amount;
        for (int i = 0; i < player.getInventory().items.size(); i++) {
            ItemStack stack = player.getInventory().items.get(i);
            if (stack.isEmpty() || !stack.is(item)) {
                continue;
            }
            // Stacks are drained in slot order. With 10 needed and stacks of 4 and 3, both stacks
            // are emptied and false is returned. The partial removal is kept, so callers check
            // countInInventory first.
            int take = Math.min(left, stack.getCount());
            stack.shrink(take);
            left -= take;
            if (left <= 0) {
                return true;
            }
        }
        return false;
    }

    public static Item resolveItem(String itemId) {
        if (itemId == null || itemId.isBlank()) {
            return null;
        }
        ResourceLocation rl = ResourceLocation.tryParse(itemId.trim());
        if (rl == null) {
            return null;
        }
        Item item = BuiltInRegistries.ITEM.get(rl);
        // An unknown id resolves to the registry's default entry, air. Comparing against air turns
        // both unknown ids and air itself into null.
        return item == BuiltInRegistries.ITEM.get(ResourceLocation.withDefaultNamespace("air")) ? null : item;
    }

    public static EntityType<?> resolveEntityType(String entityId) {
        if (entityId == null || entityId.isBlank()) {
            return null;
        }
        ResourceLocation rl = ResourceLocation.tryParse(entityId.trim());
        if (rl == null) {
            return null;
        }
        // Without this check, an unknown id would return the registry's default entry instead of
        // null.
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(rl)) {
            return null;
        }
        return BuiltInRegistries.ENTITY_TYPE.get(rl);
    }

    public static void registerKill(Player player, EntityType<?> killedType) {
        if (killedType == null) {
            return;
        }
        // The counter is per entity type, lifetime, and shared by all quests.
        String key = killCounterKey(killedType);
        int old = player.getPersistentData().getInt(key);
        player.getPersistentData().putInt(key, old + 1);
    }

    public static int getKillCount(Player player, String entityId) {
        EntityType<?> type = resolveEntityType(entityId);
        // An id that cannot be resolved reads as 0 kills.
        if (type == null) {
            return 0;
        }
        return player.getPersistentData().getInt(killCounterKey(type));
    }

    public static void setQuestKillBaseline(Player player, String questId, String entityId) {
        int current = getKillCount(player, entityId);
        player.getPersistentData().putInt(killBaselineKey(questId), current);
    }

    public static int getQuestKillProgress(Player player, String questId, String entityId) {
        int current = getKillCount(player, entityId);
        int baseline = player.getPersistentData().getInt(killBaselineKey(questId));
        // For example, 12 zombie kills at quest start and 17 now give a progress of 5. Kills
        // before the baseline was set never count.
        return Math.max(0, current - baseline);
    }

    public static void unlockNextQuest(Player player, String nextQuestId, boolean autoStart) {
        if (nextQuestId == null || nextQuestId.isBlank()) {
            return;
        }
        String id = nextQuestId.trim();
        int state = getQuestState(player, id);
        // A finished quest stays finished.
        if (state == STATE_DONE) {
            return;
        }
        // Any other state is overwritten. With autoStart false, an already active quest is set
        // back to not started.
        setQuestState(player, id, autoStart ? STATE_ACTIVE : STATE_NOT_STARTED);
    }

    private static String stateKey(String questId) {
        return "be_quest_state_" + sanitizeQuestKey(questId);
    }

    private static String killBaselineKey(String questId) {
        return "be_quest_kill_base_" + sanitizeQuestKey(questId);
    }

    private static String statBaselineKey(String questId) {
        return "be_quest_stat_base_" + sanitizeQuestKey(questId);
    }

    /**
     * The caller must pass an already sanitized key; no sanitizing happens here.
     */
    private static String metaKey(String sanitizedQuestKey, String field) {
        return "be_quest_meta_" + sanitizedQuestKey + "_" + field;
    }

    private static String orbCounterKey(ResourceLocation orbId) {
        return "be_quest_orb_used_" + sanitizeResourceKey(orbId);
    }

    private static String orbBaselineKey(String questId, ResourceLocation orbId) {
        // The questId here is expected to be sanitized already, as both callers do.
        return "be_quest_orb_base_" + questId + "_" + sanitizeResourceKey(orbId);
    }

    private static String killCounterKey(EntityType<?> type) {
        String key = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
        // Colons and slashes become underscores, so minecraft:zombie yields
        // be_quest_kills_minecraft_zombie.
        return "be_quest_kills_" + key.replace(':', '_').replace('/', '_');
    }

    private static String sanitizeQuestKey(String raw) {
        // Null or blank ids all map to the single key "default".
        if (raw == null || raw.isBlank()) {
            return "default";
        }
        String lower = raw.trim().toLowerCase(Locale.ROOT);
        // Any character outside a-z, 0-9, '_' and '-' becomes '_'. Different ids can therefore
        // collide, for example "a b" and "a.b".
        return lower.replaceAll("[^a-z0-9_\\-]", "_");
    }

    private static String sanitizeResourceKey(ResourceLocation rl) {
        return rl.toString().replace(':', '_').replace('/', '_').replace('.', '_').replace('-', '_');
    }

    private static String sanitize(String raw, String fallback, int maxLen) {
        // A null value returns the fallback untouched. An empty value is replaced by the fallback,
        // which is then truncated to maxLen like any other value.
        if (raw == null) {
            return fallback;
        }
        String value = raw.replace("\r", "").trim();
        if (value.isEmpty()) {
            value = fallback;
        }
        return value.length() > maxLen ? value.substring(0, maxLen) : value;
    }

    private static int getCustomStatRaw(Player player, String statId) {
        ResourceLocation key = resolveStatId(statId);
        // Unknown stats return 0, as do players that are not ServerPlayer instances, which have no
        // stat counter.
        if (key == null || !BuiltInRegistries.CUSTOM_STAT.containsKey(key)) {
            return 0;
        }
        if (player instanceof ServerPlayer sp) {
            return sp.getStats().getValue(Stats.CUSTOM.get(key));
        }
        return 0;
    }

    private static ResourceLocation resolveStatId(String raw) {
        if (raw == null || raw.isBlank()) {
            return null;
        }
        String trimmed = raw.trim();
        // An id without a namespace gets the default namespace, so "walk_one_cm" becomes
        // minecraft:walk_one_cm. An unparsable namespaced id yields null.
        return trimmed.contains(":") ? ResourceLocation.tryParse(trimmed) : ResourceLocation.withDefaultNamespace(trimmed);
    }

    // Centimetre-based stats are reported in whole metres
    private static int convertStatProgress(String statId, int rawValue) {
        if (statId != null && statId.endsWith("_cm")) {
            // Integer division truncates, so 199 centimetres count as 1.
            return rawValue / 100;
        }
        return rawValue;
    }

    private static boolean isTrackedOrb(ResourceLocation key) {
        if (key == null) {
            return false;
        }
        if (!"block_effect".equals(key.getNamespace())) {
            return false;
        }
        String path = key.getPath();
        // A plain substring test, so any block_effect item path containing "orb" qualifies.
        return path.contains("orb") && !path.contains("emptyorb");
    }

    private static List<ResourceLocation> getTrackedOrbs() {
        // A new list is built on each call in registry iteration order. Callers only iterate it or
        // take its size.
        List<ResourceLocation> ids = new ArrayList<>();
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (isTrackedOrb(id)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
