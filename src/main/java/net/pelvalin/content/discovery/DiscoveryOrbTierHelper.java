/*
 * Maps an orb item id to a group and tier. Custom-effect orbs must match an exact path built from
 * the effect id, the text _orb and the tier; anything else goes through legacy groups, with the
 * tier read from words inside the path.
 */
package net.pelvalin.content.discovery;

import java.util.Locale;
import java.util.Optional;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Resolves orb item ids to a group and tier, using custom catalog ids or legacy orb groups.
 */
public final class DiscoveryOrbTierHelper {
    private DiscoveryOrbTierHelper() {
    }

    public record OrbTierKey(String group, String tier) {
    }

    public static Optional<OrbTierKey> resolveTier(ResourceLocation itemId) {
        if (itemId == null) {
            return Optional.empty();
        }
        String path = itemId.getPath().toLowerCase(Locale.ROOT);

        for (CustomEffectEntry effect : CustomEffectCatalog.ENTRIES) {
            for (String tier : new String[]{"common", "uncommon", "rare", "epic"}) {
                // The tier follows _orb directly, so effect id x matches only x_orbcommon,
                // x_orbuncommon, x_orbrare or x_orbepic.
                if (path.equals(effect.id() + "_orb" + tier)) {
                    return Optional.of(new OrbTierKey(effect.id(), tier));
                }
            }
        }

        return LegacyOrbGroups.groupForItemPath(path)
                .flatMap(group -> tierFromPath(path).map(tier -> new OrbTierKey(group, tier)));
    }

    /**
     * Records only the tier, without granting any discovery.
     */
    public static void recordUse(ServerPlayer player, ResourceLocation itemId) {
        resolveTier(itemId).ifPresent(key ->
                DiscoveryTracker.recordOrbTier(player, key.group(), key.tier()));
    }

    private static Optional<String> tierFromPath(String path) {
        // uncommon is tested before common because it contains it; otherwise every uncommon path
        // would read as common.
        if (path.contains("uncommon")) {
            return Optional.of("uncommon");
        }
        if (path.contains("epic")) {
            return Optional.of("epic");
        }
        if (path.contains("rare")) {
            return Optional.of("rare");
        }
        if (path.contains("common")) {
            return Optional.of("common");
        }
        return Optional.empty();
    }
}
