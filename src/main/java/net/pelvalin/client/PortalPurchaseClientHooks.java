/*
 * Shows the portal purchase confirmation screen for the received prompt message, and is skipped
 * when there is no local player.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.PortalPurchaseConfirmScreen;
import net.pelvalin.network.PortalPurchasePromptMessage;
import net.minecraft.client.Minecraft;

public class PortalPurchaseClientHooks {
	public static void openPurchaseScreen(PortalPurchasePromptMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new PortalPurchaseConfirmScreen(message));
	}
}
