/*
 * Builds, once at class load, every discovery entry the game knows and indexes them three ways.
 * The static block appends entries to a list in a fixed order: custom effects with their block and
 * orb, balloons, fixed tools, legacy and special blocks, zones, legacy orbs, thrusters and coins,
 * and areas. registerBlock and registerItem also file the just-added entry under its block or item
 * registry name. Only after all entries exist is BY_ID filled and the list frozen into ALL. The
 * lookup methods read these maps, and orb items are resolved by their path: custom effect orbs
 * first, then legacy groups.
 */
package net.pelvalin.content.discovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.minecraft.resources.ResourceLocation;

/** Static registry of every discovery entry and its icon. */
public final class DiscoveryCatalog {

    /**
     * Filled only at the end of the static block; when two entries share an id, the later one
     * replaces the earlier here, while ALL keeps both.
     */
    private static final Map<String, DiscoveryEntry> BY_ID = new HashMap<>();
    /**
     * Keyed by the block's registry name in the block_effect namespace; only entries added through
     * registerBlock land here.
     */
    private static final Map<ResourceLocation, DiscoveryEntry> BY_BLOCK = new HashMap<>();
    /**
     * Holds only entries added through registerItem; balloons, orbs and the fixed tool entries are
     * absent, so byItemRegistry finds none of them.
     */
    private static final Map<ResourceLocation, DiscoveryEntry> BY_ITEM = new HashMap<>();
    /**
     * Registration order is kept, so callers see entries in the order the static block added them.
     */
    private static final List<DiscoveryEntry> ALL;

    /**
     * Each id becomes a BLOCK entry with id block/legacy/<id> and its own block as the icon.
     */
    private static final String[] LEGACY_EFFECT_BLOCK_IDS = {
        "speedblock", "slowness_block", "jumpboost_block", "levitation_block", "slowfallingblock",
        "blindness_block", "poison_block", "nausea_block", "night_visionblock", "fire_resistanceblock",
        "water_breathingblock", "conduit_powerblock", "freezeblock", "heavyblock", "lightblock",
        "miniaturizationblock", "expansion_block", "regenerationblock", "surgeblock", "vampireblock",
        "health_boostblock", "darkness_block", "shadowblock", "vitalisblock", "flightblock",
        "pixie_block", "anti_gravityblock", "resistanceblock"
    };

    /**
     * These special blocks get the block/legacy/ prefix instead of block/special/; every name here
     * also appears in SPECIAL_BLOCK_IDS.
     */
    private static final Set<String> LEGACY_SPECIAL_IDS = Set.of(
        "checkpoint", "spawnpoint", "fallblock", "tpblock", "anchor", "slimepad", "boostpad",
        "modularslimeblock", "glueblock", "trampoline", "moveblock"
    );

    /**
     * Each becomes a SPECIAL entry whose id comes from specialDiscoveryId; for example
     * moveblockbase is not in the legacy set and becomes block/special/moveblockbase.
     */
    private static final String[] SPECIAL_BLOCK_IDS = {
        "checkpoint", "spawnpoint", "fallblock", "tpblock", "anchor", "slimepad", "boostpad",
        "modularslimeblock", "glueblock", "trampoline", "moveblock", "moveblockbase",
        "brittle_block", "proximity_block", "blink_block", "ghost_block", "blinder_block",
        "course_border_fall_block", "fan_block", "kinetic_platform_block", "kinetic_platform_slab",
        "propeller_block", "rope_anchor_block", "zipline_anchor_block", "vortex_block",
        "carry_cube_block", "leaderboard_block", "market", "hologram", "textbubble", "chat_message",
        "choice_bubble", "quest_pnj", "portal_door", "portal_barrier"
    };

    /**
     * The first three names are registered explicitly before the loop over this array; the rest
     * get block/legacy/<id> ids.
     */
    private static final String[] ZONE_BLOCK_IDS = {
        "checkpoint_zone_block", "finish_zone_block", "world_entry_block", "effectzone", "clearzone",
        "featherfallzone", "antigravity_zone", "givezone", "commandzone", "damagezone", "titlezone",
        "specificclearzone"
    };

    static {
        List<DiscoveryEntry> entries = new ArrayList<>();

        // Each custom effect yields three entries that share its name key: effect/<id> in EFFECT,
        // block/<blockId> in BLOCK (also indexed by block), and orb/<id> in ORB with the
        // <id>_orbcommon item as its icon.
        for (CustomEffectEntry effect : CustomEffectCatalog.ENTRIES) {
            String nameKey = "effect.block_effect." + effect.id();
            String blockSymbol = "block_effect:" + effect.blockId();
            entries.add(entry("effect/" + effect.id(), DiscoveryCategory.EFFECT, blockSymbol, nameKey));
            registerBlock(entries, effect.blockId(), "block/" + effect.blockId(), blockSymbol, nameKey, DiscoveryCategory.BLOCK);
            entries.add(entry("orb/" + effect.id(), DiscoveryCategory.ORB, "block_effect:" + effect.id() + "_orbcommon", nameKey));
        }

        // These ids match what BalloonEvents discovers, which is tool/balloon_ plus the lowercased
        // BalloonTier name.
        for (BalloonDiscovery balloon : BalloonDiscovery.values()) {
            entries.add(entry(balloon.id(), DiscoveryCategory.TOOLS_ARMOR, balloon.icon(), balloon.langKey()));
        }

        // These five go through entry() rather than registerItem, so they are reachable by id but
        // not by item registry name.
        entries.add(entry("tool/jetpack", DiscoveryCategory.TOOLS_ARMOR, "block_effect:steam_jetpack", "item.block_effect.steam_jetpack"));
        entries.add(entry("tool/grappling_hook", DiscoveryCategory.TOOLS_ARMOR, "block_effect:grappling_hook", "item.block_effect.grappling_hook"));
        entries.add(entry("tool/blockeffect_modifier", DiscoveryCategory.TOOLS_ARMOR, "block_effect:blockeffect_modifier", "item.block_effect.blockeffect_modifier"));
        entries.add(entry("tool/magnet", DiscoveryCategory.TOOLS_ARMOR, "block_effect:magnet", "item.block_effect.magnet"));
        entries.add(entry("tool/tick_controller", DiscoveryCategory.TOOLS_ARMOR, "block_effect:tick_controller_clock", "item.block_effect.tick_controller_clock"));

        for (String legacyId : LEGACY_EFFECT_BLOCK_IDS) {
            registerBlock(entries, legacyId, "block/legacy/" + legacyId, "block.block_effect." + legacyId);
        }

        for (String specialId : SPECIAL_BLOCK_IDS) {
            registerSpecial(entries, specialId, specialDiscoveryId(specialId), "block.block_effect." + specialId);
        }

        registerZone(entries, "checkpoint_zone_block", "block/checkpoint_zone", "block.block_effect.checkpoint_zone_block");
        registerZone(entries, "finish_zone_block", "block/finish_zone", "block.block_effect.finish_zone_block");
        registerZone(entries, "world_entry_block", "block/world_entry", "block.block_effect.world_entry_block");
        // Skipping the three zones already added keeps each from appearing twice in ALL.
        for (String zoneId : ZONE_BLOCK_IDS) {
            if ("checkpoint_zone_block".equals(zoneId) || "finish_zone_block".equals(zoneId) || "world_entry_block".equals(zoneId)) {
                continue;
            }
            registerZone(entries, zoneId, zoneDiscoveryId(zoneId), "block.block_effect." + zoneId);
        }

        registerLegacyOrbs(entries);
        registerToolsAndEconomy(entries);

        entries.add(entry("area/hub", DiscoveryCategory.AREA, "minecraft:quartz_block", "discovery.block_effect.area.hub"));
        entries.add(entry("area/parkour", DiscoveryCategory.AREA, "block_effect:world_entry_block", "discovery.block_effect.area.parkour"));

        // Indexing by id waits until every entry exists, so entries from all registration paths
        // are included.
        for (DiscoveryEntry entry : entries) {
            BY_ID.put(entry.id(), entry);
        }
        ALL = List.copyOf(entries);
    }

    private DiscoveryCatalog() {
    }

    /**
     * Holds the id, icon item and language key for each balloon discovery; one constant per
     * BalloonTier colour.
     */
    private enum BalloonDiscovery {
        RED("tool/balloon_red", "block_effect:red_balloon", "item.block_effect.red_balloon"),
        ORANGE("tool/balloon_orange", "block_effect:orange_balloon", "item.block_effect.orange_balloon"),
        YELLOW("tool/balloon_yellow", "block_effect:yellow_balloon", "item.block_effect.yellow_balloon"),
        GREEN("tool/balloon_green", "block_effect:green_balloon", "item.block_effect.green_balloon"),
        BLUE("tool/balloon_blue", "block_effect:blue_balloon", "item.block_effect.blue_balloon"),
        PURPLE("tool/balloon_purple", "block_effect:purple_balloon", "item.block_effect.purple_balloon");

        private final String id;
        private final String icon;
        private final String langKey;

        BalloonDiscovery(String id, String icon, String langKey) {
            this.id = id;
            this.icon = icon;
            this.langKey = langKey;
        }

        String id() {
            return id;
        }

        String icon() {
            return icon;
        }

        String langKey() {
            return langKey;
        }
    }

    /**
     * Each row pairs a group name with an orb item path; the entry id uses the group, and the icon
     * and language key use the item path. These entries are not indexed by item, so they are
     * reached through byOrbItemId by group name.
     */
    private static void registerLegacyOrbs(List<DiscoveryEntry> entries) {
        String[][] groups = {
            {"speed", "speedorbcommon"}, {"jumpboost", "jumpboost_orbcommon"}, {"levitation", "lev_orbcommon"},
            {"slowfalling", "sf_orbcommon"}, {"nightvision", "nightvisionorbcommon"},
            {"fireresistance", "fireresistanceorbcommon"}, {"duelist", "duelistorbcommon"},
            {"knockback", "knockbackorbcommon"}, {"miniaturization", "mn_orbcommon"}, {"expansion", "ex_orbcommon"},
            {"madness", "madnessorbcommon"}, {"conduitpower", "conduitpowerorbcommon"},
            {"saturation", "saturationorbcommon"}, {"regeneration", "regenerationorbcommon"},
            {"surge", "surgeorbcommon"}, {"predator", "predatororbcommon"}, {"antigravity", "antigravityorbcommon"},
            {"vampire", "vampireorbcommon"}, {"heavy", "heavyorbcommon"}, {"light", "lightorbcommon"},
            {"healthboost", "healthboostorbcommon"}, {"shadow", "shadoworbcommon"}, {"wrath", "wrathorbcommon"},
            {"vitalis", "vitalisorbcommon"}, {"freezer", "freezerorbcommon"}, {"resistance", "resistanceorbcommon"},
            {"berserker", "berserkerorbcommon"}, {"pixie", "pixieorbcommon"}, {"starflare", "starflareorbcommon"},
            {"flying", "flyingorbcommon"}
        };
        for (String[] row : groups) {
            entries.add(entry("orb/legacy/" + row[0], DiscoveryCategory.ORB, "block_effect:" + row[1], "item.block_effect." + row[1]));
        }
    }

    /**
     * Thrusters, coins and the checkpoint items are indexed by item; the coin blocks are SPECIAL
     * entries indexed by block, with their own block as the icon.
     */
    private static void registerToolsAndEconomy(List<DiscoveryEntry> entries) {
        registerItem(entries, "basic_thruster", "tool/thruster_basic", "item.block_effect.basic_thruster");
        registerItem(entries, "steady_thruster", "tool/thruster_steady", "item.block_effect.steady_thruster");
        registerItem(entries, "controlled_thruster", "tool/thruster_controlled", "item.block_effect.controlled_thruster");
        registerItem(entries, "overdrive_thruster", "tool/thruster_overdrive", "item.block_effect.overdrive_thruster");
        registerItem(entries, "arcane_thruster", "tool/thruster_arcane", "item.block_effect.arcane_thruster");
        registerItem(entries, "bronze_coin", "tool/coin_bronze", "item.block_effect.bronze_coin");
        registerItem(entries, "silver_coin", "tool/coin_silver", "item.block_effect.silver_coin");
        registerItem(entries, "gold_coin", "tool/coin_gold", "item.block_effect.gold_coin");
        registerItem(entries, "diamond_coin", "tool/coin_diamond", "item.block_effect.diamond_coin");
        registerItem(entries, "ultimium_coin", "tool/coin_ultimium", "item.block_effect.ultimium_coin");
        registerItem(entries, "checkpoint_flag", "tool/checkpoint_flag", "item.block_effect.checkpoint_flag");
        registerItem(entries, "checkpointteleporter", "tool/checkpoint_teleporter", "item.block_effect.checkpointteleporter");
        registerSpecial(entries, "bronze_coin_block", "block/special/bronze_coin_block", "block.block_effect.bronze_coin_block");
        registerSpecial(entries, "silver_coin_block", "block/special/silver_coin_block", "block.block_effect.silver_coin_block");
        registerSpecial(entries, "gold_coin_block", "block/special/gold_coin_block", "block.block_effect.gold_coin_block");
        registerSpecial(entries, "diamond_coin_block", "block/special/diamond_coin_block", "block.block_effect.diamond_coin_block");
        registerSpecial(entries, "ultimium_coin_block", "block/special/ultimium_coin_block", "block.block_effect.ultimium_coin_block");
    }

    private static DiscoveryEntry entry(String id, DiscoveryCategory category, String iconItem, String nameLangKey) {
        return new DiscoveryEntry(id, category, iconItem, nameLangKey);
    }

    /**
     * The icon is the block itself and the category is always BLOCK.
     */
    private static void registerBlock(List<DiscoveryEntry> entries, String blockId, String discoveryId, String langKey) {
        registerBlock(entries, blockId, discoveryId, "block_effect:" + blockId, langKey, DiscoveryCategory.BLOCK);
    }

    /**
     * Unlike registerBlock's short form, the icon may be replaced through itemIconForBlock.
     */
    private static void registerSpecial(List<DiscoveryEntry> entries, String blockId, String discoveryId, String langKey) {
        registerBlock(entries, blockId, discoveryId, itemIconForBlock(blockId), langKey, DiscoveryCategory.SPECIAL);
    }

    private static void registerZone(List<DiscoveryEntry> entries, String blockId, String discoveryId, String langKey) {
        registerBlock(entries, blockId, discoveryId, itemIconForBlock(blockId), langKey, DiscoveryCategory.ZONE);
    }

    /**
     * The item map points at the same object just added to the list, so it is identical to the one
     * BY_ID later holds.
     */
    private static void registerItem(List<DiscoveryEntry> entries, String itemId, String discoveryId, String langKey) {
        entries.add(entry(discoveryId, DiscoveryCategory.TOOLS_ARMOR, "block_effect:" + itemId, langKey));
        BY_ITEM.put(ResourceLocation.fromNamespaceAndPath("block_effect", itemId), entries.get(entries.size() - 1));
    }

    /**
     * Three blocks borrow another item as their icon; for example kinetic_platform_slab shows
     * block_effect:kinetic_platform_block. Any other block uses block_effect:<blockId>.
     */
    private static String itemIconForBlock(String blockId) {
        return switch (blockId) {
            case "antigravity_zone" -> "block_effect:antigravityorbcommon";
            case "course_border_fall_block" -> "block_effect:fallblock";
            case "kinetic_platform_slab" -> "block_effect:kinetic_platform_block";
            default -> "block_effect:" + blockId;
        };
    }

    /**
     * blinder_block is checked before the legacy set and becomes block/blinder; checkpoint is in
     * the legacy set and becomes block/legacy/checkpoint; anything else becomes
     * block/special/<id>.
     */
    private static String specialDiscoveryId(String blockId) {
        if ("blinder_block".equals(blockId)) {
            return "block/blinder";
        }
        if (LEGACY_SPECIAL_IDS.contains(blockId)) {
            return "block/legacy/" + blockId;
        }
        return "block/special/" + blockId;
    }

    private static String zoneDiscoveryId(String blockId) {
        return switch (blockId) {
            case "checkpoint_zone_block" -> "block/checkpoint_zone";
            case "finish_zone_block" -> "block/finish_zone";
            case "world_entry_block" -> "block/world_entry";
            default -> "block/legacy/" + blockId;
        };
    }

    /**
     * Adds the entry and then maps the block to it; registering the same block again replaces the
     * mapping but leaves both entries in the list.
     */
    private static void registerBlock(List<DiscoveryEntry> entries, String blockId, String discoveryId, String icon, String langKey, DiscoveryCategory category) {
        entries.add(entry(discoveryId, category, icon, langKey));
        BY_BLOCK.put(ResourceLocation.fromNamespaceAndPath("block_effect", blockId), entries.get(entries.size() - 1));
    }

    public static List<DiscoveryEntry> all() {
        return ALL;
    }

    /**
     * Returns empty rather than null for unknown ids.
     */
    public static Optional<DiscoveryEntry> byId(String id) {
        return Optional.ofNullable(BY_ID.get(id));
    }

    /**
     * Prefixing with effect/ matches the id given to each custom effect entry in the static block.
     */
    public static Optional<DiscoveryEntry> byEffectId(String effectId) {
        return byId("effect/" + effectId);
    }

    public static Optional<DiscoveryEntry> byBlockRegistry(ResourceLocation blockId) {
        return Optional.ofNullable(BY_BLOCK.get(blockId));
    }

    public static Optional<DiscoveryEntry> byItemRegistry(ResourceLocation itemId) {
        return Optional.ofNullable(BY_ITEM.get(itemId));
    }

    /** Resolve an orb item to a discovery entry, if catalogued. */
    public static Optional<DiscoveryEntry> byOrbItemId(ResourceLocation itemId) {
        // Only the path is used, so the item's namespace never affects the result.
        String path = itemId.getPath();
        Optional<DiscoveryEntry> custom = byCustomOrb(path);
        if (custom.isPresent()) {
            return custom;
        }
        // Reached when the path has no rarity suffix or when the stripped name has no orb entry.
        return LegacyOrbGroups.groupForItemPath(path).flatMap(group -> byId("orb/legacy/" + group));
    }

    private static Optional<DiscoveryEntry> byCustomOrb(String path) {
        // Paths without one of the four rarity suffixes skip the lookup entirely.
        if (!path.endsWith("_orbcommon") && !path.endsWith("_orbuncommon")
            && !path.endsWith("_orbrare") && !path.endsWith("_orbepic")) {
            return Optional.empty();
        }
        String base = path;
        // Every rarity of an effect maps to the same entry: foo_orbrare and foo_orbepic both look
        // up orb/foo. A legacy path such as lev_orbcommon yields orb/lev, and if no entry has that
        // id the caller falls back to legacy groups.
        for (String suffix : List.of("_orbcommon", "_orbuncommon", "_orbrare", "_orbepic")) {
            if (base.endsWith(suffix)) {
                base = base.substring(0, base.length() - suffix.length());
                break;
            }
        }
        return byId("orb/" + base);
    }
}
