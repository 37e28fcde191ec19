/*
 * Attaches a lazily created FanBlockItemRenderer as the custom item renderer of the fan block item
 * when NeoForge fires the client-extension registration event on the mod bus.
 */
package net.pelvalin.client;

import net.pelvalin.client.render.FanBlockItemRenderer;
import net.pelvalin.init.BlockEffectKineticContent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class FanItemClientSetup {
	/**
	 * Null until the first getCustomRenderer call; afterwards the same instance is returned.
	 */
	private static FanBlockItemRenderer renderer;

	/**
	 * Only static members are used; the private constructor blocks instances.
	 */
	private FanItemClientSetup() {
	}

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Built on first use because it needs the client's block entity dispatcher and
				// entity models.
				if (renderer == null) {
					Minecraft mc = Minecraft.getInstance();
					renderer = new FanBlockItemRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
				}
				return renderer;
			}
		}, (Item) BlockEffectKineticContent.FAN_BLOCK_ITEM.get());
	}
}
