/*
 * Opens the portal door configuration screen from the received message, but only while a local
 * player exists.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.PortalDoorConfigScreen;
import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.minecraft.client.Minecraft;

public class PortalDoorClientHooks {
	public static void openPortalDoorConfig(PortalDoorOpenConfigMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new PortalDoorConfigScreen(message));
	}
}
