/*
 * Maps an item path to an orb group id by lower-casing it and finding the first group whose prefix
 * starts the path. Groups are checked in array order and the first match wins, so order decides
 * between any overlapping prefixes.
 */
package net.pelvalin.content.discovery;

import java.util.Locale;
import java.util.Optional;

/** Maps legacy orb item paths to their orb group id. */
public final class LegacyOrbGroups {
    /**
     * A group id with one or more accepted path prefixes; matches expects a path that is already
     * lower-cased.
     */
    private record Group(String id, String... prefixes) {
        boolean matches(String path) {
            for (var prefix : prefixes) {
                if (path.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Several groups accept both an underscored and a joined spelling, e.g. "lev_orb" and "levorb"
     * both give "levitation".
     */
    private static final Group[] GROUPS = {
            new Group("speed", "speedorb"),
            new Group("jumpboost", "jumpboost_orb", "jumpboostorb"),
            new Group("levitation", "lev_orb", "levorb"),
            new Group("slowfalling", "sf_orb", "sforb"),
            new Group("nightvision", "nightvisionorb"),
            new Group("fireresistance", "fireresistanceorb", "fireresistance_orb"),
            new Group("duelist", "duelistorb", "duelist_orb"),
            new Group("knockback", "knockbackorb"),
            new Group("miniaturization", "mn_orb", "mnorb"),
            new Group("expansion", "ex_orb", "exorb"),
            new Group("madness", "madnessorb"),
            new Group("conduitpower", "conduitpowerorb"),
            new Group("saturation", "saturationorb"),
            new Group("regeneration", "regenerationorb"),
            new Group("surge", "surgeorb"),
            new Group("predator", "predatororb"),
            new Group("antigravity", "antigravityorb"),
            new Group("vampire", "vampireorb"),
            new Group("heavy", "heavyorb"),
            new Group("light", "lightorb"),
            new Group("healthboost", "healthboostorb"),
            new Group("shadow", "shadoworb"),
            new Group("wrath", "wrathorb"),
            new Group("vitalis", "vitalisorb"),
            new Group("freezer", "freezerorb"),
            new Group("resistance", "resistanceorb"),
            new Group("berserker", "berserkerorb"),
            new Group("pixie", "pixieorb"),
            new Group("starflare", "starflareorb"),
            new Group("flying", "flyingorb"),
    };

    private LegacyOrbGroups() {}

    public static Optional<String> groupForItemPath(String itemPath) {
        // Every prefix contains "orb", so this early exit rejects only paths that could not match
        // anyway.
        if (itemPath == null || !itemPath.toLowerCase(Locale.ROOT).contains("orb")) {
            return Optional.empty();
        }
        // Lower-casing lets "SpeedOrb_2" match "speedorb" and give "speed"; a path with "orb" only
        // in its middle, such as "my_speedorb", matches nothing because only prefixes are tested.
        var path = itemPath.toLowerCase(Locale.ROOT);
        for (var group : GROUPS) {
            if (group.matches(path)) {
                return Optional.of(group.id);
            }
        }
        return Optional.empty();
    }
}
