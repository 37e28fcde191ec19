/*
 * Keeps a per-player record of discoveries inside the player's persistent NBT data, all under one
 * root compound. The root holds one compound per discovery id with a "where" string, a
 * most-recent-first list of ids, a list of parkour area names, a map of course summaries keyed by
 * lower-cased world name, and a map of orb groups to the tiers seen. Every writer copies the root,
 * edits the copy, puts it back whole and, for a server player, pushes the result to the client
 * through DiscoverySync. Readers return empty lists, "", false or null when a part is missing.
 */
package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public final class DiscoveryTracker {
    private static final String ROOT = "be_discoveries";
    private static final String AREAS = "parkour_areas";
    private static final String COURSES = "parkour_courses";
    private static final String ORB_TIERS = "orb_tiers";
    private static final String RECENT = "recent";
    /**
     * Cap on the recent list that pushRecent enforces.
     */
    private static final int MAX_RECENT = 8;

    private DiscoveryTracker() {}

    /**
     * True for any key in the root, so it tests presence only and ignores the stored entry.
     */
    public static boolean isDiscovered(Player player, String discoveryId) {
        return player.getPersistentData().getCompound(ROOT).contains(discoveryId);
    }

    /**
     * Returns "" both for an unknown id and for an entry recorded with a null "where".
     */
    public static String getWhere(Player player, String discoveryId) {
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(discoveryId)) {
            return "";
        }
        return discoveries.getCompound(discoveryId).getString("where");
    }

    public static List<String> getRecent(Player player) {
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(RECENT)) {
            return List.of();
        }
        var out = new ArrayList<String>();
        // Only string entries are read; a list stored with another element type comes back empty.
        for (Tag tag : discoveries.getList(RECENT, Tag.TAG_STRING)) {
            out.add(tag.getAsString());
        }
        return Collections.unmodifiableList(out);
    }

    /**
     * Names come back in first-recorded order and with the casing they had when first stored.
     */
    public static List<String> getParkourAreas(Player player) {
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(AREAS)) {
            return List.of();
        }
        var out = new ArrayList<String>();
        for (Tag tag : discoveries.getList(AREAS, Tag.TAG_STRING)) {
            out.add(tag.getAsString());
        }
        return Collections.unmodifiableList(out);
    }

    /**
     * Unlike applyOrbUse, this overwrites an existing entry's "where" and always moves the id to
     * the front of the recent list and syncs, even when nothing new was learned.
     */
    public static void record(Player player, String discoveryId, String where) {
        var persistent = player.getPersistentData();
        // The copy leaves the stored root untouched until the put below, and that put is also what
        // attaches a root that did not exist yet.
        var discoveries = persistent.getCompound(ROOT).copy();
        var entry = new CompoundTag();
        entry.putString("where", where == null ? "" : where.trim());
        discoveries.put(discoveryId, entry);
        pushRecent(discoveries, discoveryId);
        persistent.put(ROOT, discoveries);
        if (player instanceof ServerPlayer serverPlayer) {
            DiscoverySync.toClient(serverPlayer);
        }
    }

    /**
     * Records only the area name; with a null course the course map is not touched.
     */
    public static void recordParkourArea(Player player, String worldName) {
        recordParkourCourse(player, worldName, null);
    }

    public static void recordParkourCourse(Player player, String worldName, ParkourCourseRecord course) {
        if (worldName == null || worldName.isBlank()) {
            return;
        }
        var trimmed = worldName.trim();
        var persistent = player.getPersistentData();
        var discoveries = persistent.getCompound(ROOT).copy();
        // Names are matched ignoring case, so "Sky" after "sky" adds nothing and the first
        // spelling stays.
        var list = discoveries.contains(AREAS) ? discoveries.getList(AREAS, Tag.TAG_STRING).copy() : new ListTag();
        var found = false;
        for (Tag tag : list) {
            if (tag.getAsString().equalsIgnoreCase(trimmed)) {
                found = true;
                break;
            }
        }
        if (!found) {
            list.add(StringTag.valueOf(trimmed));
            discoveries.put(AREAS, list);
        }
        // A new summary replaces any earlier one for the same world, even when the area was
        // already listed.
        if (course != null) {
            var courses = discoveries.contains(COURSES)
                    ? discoveries.getCompound(COURSES).copy() : new CompoundTag();
            // The lower-cased key lets getParkourCourse find "Sky " and "sky" as the same course.
            courses.put(trimmed.toLowerCase(Locale.ROOT), course.toTag());
            discoveries.put(COURSES, courses);
        }
        persistent.put(ROOT, discoveries);
        if (player instanceof ServerPlayer serverPlayer) {
            DiscoverySync.toClient(serverPlayer);
        }
    }

    /** Copy of the player's full discovery root. */
    public static CompoundTag exportRoot(Player player) {
        return player.getPersistentData().getCompound(ROOT).copy();
    }

    /**
     * Replaces the whole root, so null clears every discovery; no client sync happens here.
     */
    public static void importRoot(Player player, CompoundTag root) {
        player.getPersistentData().put(ROOT,
                root == null ? new CompoundTag() : root.copy());
    }

    public static List<ParkourCourseRecord> getParkourCourses(Player player) {
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(COURSES)) {
            return List.of();
        }
        var out = new ArrayList<ParkourCourseRecord>();
        var courses = discoveries.getCompound(COURSES);
        // Order follows the compound's key set, not recording order.
        for (var key : courses.getAllKeys()) {
            out.add(ParkourCourseRecord.fromTag(courses.getCompound(key)));
        }
        return Collections.unmodifiableList(out);
    }

    public static ParkourCourseRecord getParkourCourse(Player player, String worldName) {
        if (worldName == null || worldName.isBlank()) {
            return null;
        }
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(COURSES)) {
            return null;
        }
        var tag = discoveries.getCompound(COURSES)
                .getCompound(worldName.trim().toLowerCase(Locale.ROOT));
        // An absent key yields an empty compound, which is why emptiness stands for not found.
        return tag.isEmpty() ? null : ParkourCourseRecord.fromTag(tag);
    }

    /**
     * A group or tier never recorded reads as false, because missing compounds and booleans read
     * as empty and false.
     */
    public static boolean hasOrbTier(Player player, String group, String tier) {
        if (group == null || tier == null) {
            return false;
        }
        var discoveries = player.getPersistentData().getCompound(ROOT);
        if (!discoveries.contains(ORB_TIERS)) {
            return false;
        }
        return discoveries.getCompound(ORB_TIERS).getCompound(group).getBoolean(tier);
    }

    public static void recordOrbTier(Player player, String group, String tier) {
        if (group == null || group.isBlank() || tier == null || tier.isBlank()) {
            return;
        }
        var persistent = player.getPersistentData();
        var discoveries = persistent.getCompound(ROOT).copy();
        var tiers = discoveries.contains(ORB_TIERS)
                ? discoveries.getCompound(ORB_TIERS).copy() : new CompoundTag();
        var groupTag = tiers.contains(group)
                ? tiers.getCompound(group).copy() : new CompoundTag();
        // An already-set tier returns before writing or syncing, so repeat calls cost nothing.
        if (groupTag.getBoolean(tier)) {
            return;
        }
        groupTag.putBoolean(tier, true);
        tiers.put(group, groupTag);
        discoveries.put(ORB_TIERS, tiers);
        persistent.put(ROOT, discoveries);
        if (player instanceof ServerPlayer serverPlayer) {
            DiscoverySync.toClient(serverPlayer);
        }
    }

    /** Records discovery and orb tier in one pass; returns true on first discovery. */
    public static boolean applyOrbUse(ServerPlayer player, String discoveryId, String where,
                                      DiscoveryOrbTierHelper.OrbTierKey tierKey) {
        var persistent = player.getPersistentData();
        var discoveries = persistent.getCompound(ROOT).copy();
        var changed = false;
        var firstDiscover = false;

        // An existing discovery is left as it is, its "where" and place in the recent list
        // unchanged, and the call then returns false.
        if (discoveryId != null && !discoveryId.isBlank() && !discoveries.contains(discoveryId)) {
            var entry = new CompoundTag();
            entry.putString("where", where == null ? "" : where.trim());
            discoveries.put(discoveryId, entry);
            pushRecent(discoveries, discoveryId);
            changed = true;
            firstDiscover = true;
        }

        if (tierKey != null && tierKey.group() != null && !tierKey.group().isBlank()
                && tierKey.tier() != null && !tierKey.tier().isBlank()) {
            var tiers = discoveries.contains(ORB_TIERS)
                    ? discoveries.getCompound(ORB_TIERS).copy() : new CompoundTag();
            var groupTag = tiers.contains(tierKey.group())
                    ? tiers.getCompound(tierKey.group()).copy() : new CompoundTag();
            if (!groupTag.getBoolean(tierKey.tier())) {
                groupTag.putBoolean(tierKey.tier(), true);
                tiers.put(tierKey.group(), groupTag);
                discoveries.put(ORB_TIERS, tiers);
                changed = true;
            }
        }

        // Nothing is stored or sent when the id was known and the tier already set.
        if (changed) {
            persistent.put(ROOT, discoveries);
            DiscoverySync.toClient(player);
        }
        return firstDiscover;
    }

    /**
     * Builds a fresh list with the id first, then the old entries minus any earlier copy of that
     * id, stopping at MAX_RECENT. With eight ids h..a stored, pushing x gives x,h..b and drops a;
     * pushing c instead moves c to the front and keeps all eight.
     */
    private static void pushRecent(CompoundTag discoveries, String discoveryId) {
        var list = discoveries.contains(RECENT)
                ? discoveries.getList(RECENT, Tag.TAG_STRING).copy() : new ListTag();
        var next = new ListTag();
        next.add(StringTag.valueOf(discoveryId));
        for (Tag tag : list) {
            if (tag.getAsString().equals(discoveryId)) {
                continue;
            }
            next.add(tag);
            if (next.size() >= MAX_RECENT) {
                break;
            }
        }
        discoveries.put(RECENT, next);
    }
}
