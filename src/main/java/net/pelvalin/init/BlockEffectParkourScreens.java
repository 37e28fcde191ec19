/*
 * Client-only mod-bus listener that attaches parkour screens and renderers to content registered
 * elsewhere. One menu type gets its screen factory, and four block-entity types get their
 * renderers. Both handlers call get() on deferred holders, which works because these client events
 * fire after the registries are filled.
 */
package net.pelvalin.init;

import net.pelvalin.client.gui.ParkourSliderConfigScreen;
import net.pelvalin.client.render.BlinderBlockEntityRenderer;
import net.pelvalin.client.render.CourseBorderFallBlockEntityRenderer;
import net.pelvalin.client.render.GhostBlockEntityRenderer;
import net.pelvalin.client.render.ProximityBlockEntityRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class BlockEffectParkourScreens {
    private BlockEffectParkourScreens() {}

    @SubscribeEvent
    public static void registerMenus(RegisterMenuScreensEvent event) {
        // The lambda builds a fresh ParkourSliderConfigScreen each time this menu opens for the
        // player.
        event.register(BlockEffectParkourContent.PARKOUR_SLIDER_CONFIG_MENU.get(),
                (menu, playerInventory, title) -> new ParkourSliderConfigScreen(menu, playerInventory, title));
    }

    /**
     * Ghost/Proximity/CourseBorder/Blinder block-entity renderers.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each constructor reference serves as the provider the game calls with a renderer context
        // when it builds block-entity renderers.
        event.registerBlockEntityRenderer(BlockEffectParkourContent.GHOST_BLOCK_ENTITY.get(),
                GhostBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(BlockEffectParkourContent.PROXIMITY_BLOCK_ENTITY.get(),
                ProximityBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(BlockEffectParkourContent.COURSE_BORDER_FALL_BLOCK_ENTITY.get(),
                CourseBorderFallBlockEntityRenderer::new);
        event.registerBlockEntityRenderer(BlockEffectParkourContent.BLINDER_BLOCK_ENTITY.get(),
                BlinderBlockEntityRenderer::new);
    }
}
