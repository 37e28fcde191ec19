/*
 * Opens the choice bubble configuration screen or its dialog screen from the matching received
 * message. Both do nothing when no player is in the world, and each replaces whatever screen is
 * open.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.ChoiceBubbleConfigScreen;
import net.pelvalin.client.gui.ChoiceBubbleDialogScreen;
import net.pelvalin.network.ChoiceBubbleOpenConfigMessage;
import net.pelvalin.network.ChoiceBubbleOpenDialogMessage;
import net.minecraft.client.Minecraft;

public class ChoiceBubbleClientHooks {
	public static void openChoiceBubbleConfig(ChoiceBubbleOpenConfigMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		mc.setScreen(new ChoiceBubbleConfigScreen(message));
	}

	public static void openChoiceBubbleDialog(ChoiceBubbleOpenDialogMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		mc.setScreen(new ChoiceBubbleDialogScreen(message));
	}
}
