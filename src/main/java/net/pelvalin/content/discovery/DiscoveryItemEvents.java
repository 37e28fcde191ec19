/*
 * Turns right-clicks with this mod's items into discoveries on the server. Items whose path
 * contains orb go to the orb logic, and every item is also looked up in the item catalog, so one
 * click can reach both.
 */
package net.pelvalin.content.discovery;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "block_effect")
public final class DiscoveryItemEvents {
    private DiscoveryItemEvents() {
    }

    @SubscribeEvent
    public static void onUseItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem());
        // A null key or another namespace stops here, so vanilla and other mods' items never reach
        // the catalog.
        if (itemId == null || !"block_effect".equals(itemId.getNamespace())) {
            return;
        }

        // Check for orb-related discoveries
        if (itemId.getPath().contains("orb")) {
            DiscoveryLogic.onOrbUsed(player, itemId);
        }

        // Check for other item-based discoveries
        DiscoveryCatalog.byItemRegistry(itemId).ifPresent(e -> DiscoveryLogic.discover(player, e.id()));
    }
}
