/*
 * Registers, on the mod event bus and only on the client, the screen classes for the kinetic
 * platform and kinetic wind configuration menus. It also registers renderers for the propeller and
 * fan block entities and for the kinetic platform entity. The game calls each constructor
 * reference when it needs that screen or renderer.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.KineticPlatformConfigScreen;
import net.pelvalin.client.gui.KineticWindConfigScreen;
import net.pelvalin.client.render.FanBlockEntityRenderer;
import net.pelvalin.client.render.KineticPlatformEntityRenderer;
import net.pelvalin.client.render.PropellerBlockEntityRenderer;
import net.pelvalin.init.BlockEffectKineticContent;
import net.pelvalin.init.BlockEffectModEntities;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class KineticClientEvents {
	private KineticClientEvents() {
	}

	@SubscribeEvent
	public static void registerMenus(RegisterMenuScreensEvent event) {
		// Each menu type must be paired with its screen here, or opening that menu on the client
		// has no screen to show.
		event.register(BlockEffectKineticContent.KINETIC_PLATFORM_CONFIG_MENU.get(), KineticPlatformConfigScreen::new);
		event.register(BlockEffectKineticContent.KINETIC_WIND_CONFIG_MENU.get(), KineticWindConfigScreen::new);
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		event.registerBlockEntityRenderer(BlockEffectKineticContent.PROPELLER_BLOCK_ENTITY.get(), PropellerBlockEntityRenderer::new);
		event.registerBlockEntityRenderer(BlockEffectKineticContent.FAN_BLOCK_ENTITY.get(), FanBlockEntityRenderer::new);
		event.registerEntityRenderer(BlockEffectModEntities.KINETIC_PLATFORM.get(), KineticPlatformEntityRenderer::new);
	}
}
