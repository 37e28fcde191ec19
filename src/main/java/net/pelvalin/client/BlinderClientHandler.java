/*
 * Ties BlinderClientState to client events: it updates the state every tick, and while the player
 * is blinded it replaces the fog with a fixed colour and a far plane 4 blocks from the camera.
 */
package net.pelvalin.client;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = "block_effect", value = Dist.CLIENT)
public final class BlinderClientHandler {
	private BlinderClientHandler() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		BlinderClientState.tick(Minecraft.getInstance());
	}

	@SubscribeEvent
	public static void onRenderFog(ViewportEvent.RenderFog event) {
		if (!BlinderClientState.isBlinded() || event.getCamera().getEntity() == null) {
			return;
		}
		// The event has to be cancelled for these plane distances to take effect.
		event.setNearPlaneDistance(0.0F);
		event.setFarPlaneDistance(4.0F);
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onFogColor(ViewportEvent.ComputeFogColor event) {
		if (!BlinderClientState.isBlinded()) {
			return;
		}
		event.setRed(0.45F);
		event.setGreen(0.08F);
		event.setBlue(0.55F);
	}
}
