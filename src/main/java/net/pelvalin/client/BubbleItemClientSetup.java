/*
 * Attaches one shared custom item renderer, a BubbleBlockItemRenderer, to the items of four
 * blocks: TEXTBUBBLE, CHAT_MESSAGE, CHOICE_BUBBLE and HOLOGRAM. NeoForge fires the
 * client-extension registration event on the mod bus, and the handler registers a single extension
 * object for all four items. The renderer is only built the first time one of those items asks for
 * it.
 */
package net.pelvalin.client;

import net.pelvalin.client.render.BubbleBlockItemRenderer;
import net.pelvalin.init.BlockEffectModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class BubbleItemClientSetup {
	/**
	 * Shared by all four items and null until the first getCustomRenderer call, which builds it
	 * from the client's block entity dispatcher and entity models.
	 */
	private static BubbleBlockItemRenderer bubbleRenderer;

	@SubscribeEvent
	public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			@Override
			public BlockEntityWithoutLevelRenderer getCustomRenderer() {
				// Built lazily because the dispatcher and model set are read from the running
				// client, not at registration time.
				if (bubbleRenderer == null) {
					Minecraft mc = Minecraft.getInstance();
					bubbleRenderer = new BubbleBlockItemRenderer(mc.getBlockEntityRenderDispatcher(), mc.getEntityModels());
				}
				return bubbleRenderer;
			}
		}, bubbleItems());
	}

	/**
	 * Each call builds a new array from the block registry holders, so the blocks must already be
	 * registered when the event fires.
	 */
	private static Item[] bubbleItems() {
		return new Item[]{
				BlockEffectModBlocks.TEXTBUBBLE.get().asItem(),
				BlockEffectModBlocks.CHAT_MESSAGE.get().asItem(),
				BlockEffectModBlocks.CHOICE_BUBBLE.get().asItem(),
				BlockEffectModBlocks.HOLOGRAM.get().asItem()
		};
	}
}
