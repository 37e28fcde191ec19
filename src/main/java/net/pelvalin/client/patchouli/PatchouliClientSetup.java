/*
 * Client-only, mod-bus hook that registers the three custom page types with Patchouli's page type
 * map during client setup. Each type id in the block_effect namespace maps to one page class, and
 * book JSON pages whose type matches one of these ids are built from that class.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import vazkii.patchouli.client.book.ClientBookRegistry;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class PatchouliClientSetup {

    private PatchouliClientSetup() {}

    @SubscribeEvent
    public static void registerPages(FMLClientSetupEvent event) {
        // enqueueWork defers the map writes to the main thread instead of the parallel mod-loading
        // threads, so the registry map is not mutated concurrently.
        event.enqueueWork(() -> {
            ClientBookRegistry.INSTANCE.pageTypes.put(
                ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_orb_tiers"),
                PageDiscoveryOrbTiers.class);
            ClientBookRegistry.INSTANCE.pageTypes.put(
                ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_recent"),
                PageDiscoveryRecent.class);
            ClientBookRegistry.INSTANCE.pageTypes.put(
                ResourceLocation.fromNamespaceAndPath("block_effect", "discovery_parkour_courses"),
                PageDiscoveryParkourCourses.class);
        });
    }
}
