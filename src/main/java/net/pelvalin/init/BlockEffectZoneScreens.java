/*
 * Client-only subscriber that binds the zone config menu type to ZoneConfigScreen. When that menu
 * opens, the client builds this screen from the menu, the player inventory and the title.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.ZoneConfigScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Client-side menu-screen registration for the zone config menu. Companion of
 * {@link BlockEffectZoneContent}.
 */
@EventBusSubscriber(Dist.CLIENT)
public final class BlockEffectZoneScreens {
    private BlockEffectZoneScreens() {
    }

    @SubscribeEvent
    public static void clientLoad(RegisterMenuScreensEvent event) {
        event.register(BlockEffectZoneContent.ZONE_CONFIG_MENU.get(),
                (menu, playerInventory, title) -> new ZoneConfigScreen(menu, playerInventory, title));
    }
}
