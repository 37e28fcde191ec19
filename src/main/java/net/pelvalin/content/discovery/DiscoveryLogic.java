/*
 * Marks discoveries as found and rewards the player. Recording, advancement and an action-bar
 * message with a sound happen only the first time an id is seen for that player. The location
 * label comes from DiscoveryContext unless the caller passes one, as the parkour and hub helpers
 * do. Orb use takes its own path so the orb tier is recorded on every use.
 */
package net.pelvalin.content.discovery;

import java.util.Locale;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

public final class DiscoveryLogic {
    private DiscoveryLogic() {
    }

    public static boolean discover(ServerPlayer player, String discoveryId) {
        return discover(player, discoveryId, DiscoveryContext.resolve(player));
    }

    public static boolean discover(ServerPlayer player, String discoveryId, String where) {
        DiscoveryEntry entry = DiscoveryCatalog.byId(discoveryId).orElse(null);
        // Unknown ids and a null player return false before anything is recorded.
        if (entry == null || player == null) {
            return false;
        }

        // Recording comes before the advancement and message, and all three are skipped when the
        // tracker already knows the id.
        boolean firstTime = !DiscoveryTracker.isDiscovered(player, discoveryId);
        if (firstTime) {
            DiscoveryTracker.record(player, discoveryId, where);
            grantAdvancement(player, entry);
            notify(player, entry, where);
        }
        return firstTime;
    }

    /** Parkour: use world name from entry block, not dimension path. */
    public static void discoverParkourArea(ServerPlayer player, WorldEntryBlockEntity entry) {
        if (entry == null) {
            return;
        }
        String worldName = DiscoveryContext.resolveForParkour(player, entry);
        // The course record is stored on every call, even when the area discovery was already
        // made.
        DiscoveryTracker.recordParkourCourse(player, worldName, ParkourCourseRecord.from(entry));
        discover(player, "area/parkour", worldName);
    }

    public static void discoverHub(ServerPlayer player) {
        discover(player, "area/hub", "Void Hub");
    }

    private static void grantAdvancement(ServerPlayer player, DiscoveryEntry entry) {
        // An id with no loaded advancement is silently skipped; otherwise every remaining
        // criterion is awarded so the advancement completes however many criteria it lists.
        AdvancementHolder adv = player.server.getAdvancements().get(entry.advancementId());
        if (adv == null) {
            return;
        }
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(adv);
        if (progress.isDone()) {
            return;
        }
        for (String criteria : progress.getRemainingCriteria()) {
            player.getAdvancements().award(adv, criteria);
        }
    }

    private static void notify(ServerPlayer player, DiscoveryEntry entry, String where) {
        Component name = Component.translatable(entry.nameLangKey());
        player.displayClientMessage(Component.translatable(
                "message.block_effect.discovery.found", name, where), true);
        // A null player argument makes the server send the sound to everyone nearby, this player
        // included; volume 0.6, pitch 1.2.
        player.level().playSound(null, player.blockPosition(),
                SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.6f, 1.2f);
    }

    public static void discoverEffectFromBlock(ServerPlayer player, String effectId) {
        DiscoveryCatalog.byEffectId(effectId).ifPresent(e -> discover(player, e.id()));
        // Two separate lookups: effect id glow also tries discovery block/glow_block, so one call
        // can grant two discoveries.
        DiscoveryCatalog.byId("block/" + effectId + "_block").ifPresent(e -> discover(player, e.id()));
    }

    public static void discoverOrb(ServerPlayer player, ResourceLocation itemId) {
        onOrbUsed(player, itemId);
    }

    /**
     * Grants the orb's discovery on first use and records the use for its orb tier.
     */
    public static void onOrbUsed(ServerPlayer player, ResourceLocation itemId) {
        if (player == null || itemId == null || !"block_effect".equals(itemId.getNamespace())) {
            return;
        }
        String path = itemId.getPath().toLowerCase(Locale.ROOT);
        if (!path.contains("orb")) {
            return;
        }

        String discoveryId = DiscoveryCatalog.byOrbItemId(itemId)
                .map(DiscoveryEntry::id)
                .orElse(null);
        DiscoveryOrbTierHelper.OrbTierKey tierKey = DiscoveryOrbTierHelper.resolveTier(itemId).orElse(null);
        // Proceeds when either a discovery or a tier resolves; applyOrbUse then receives null for
        // whichever is missing.
        if (discoveryId == null && tierKey == null) {
            return;
        }

        String where = DiscoveryContext.resolve(player);
        boolean firstDiscover = DiscoveryTracker.applyOrbUse(player, discoveryId, where, tierKey);

        // Reward mirrors discover, but only when the tracker reports a first discovery and an id
        // exists.
        if (firstDiscover && discoveryId != null) {
            DiscoveryCatalog.byId(discoveryId).ifPresent(entry -> {
                grantAdvancement(player, entry);
                notify(player, entry, where);
            });
        }
    }
}
