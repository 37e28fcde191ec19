/*
 * Opens the hologram configuration screen built from a received message, unless no player is in
 * the world.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.HologramConfigScreen;
import net.pelvalin.network.HologramOpenMessage;
import net.minecraft.client.Minecraft;

public class HologramClientHooks {
	public static void openHologramConfig(HologramOpenMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		mc.setScreen(new HologramConfigScreen(message));
	}
}
