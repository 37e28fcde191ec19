/*
 * Opens the text bubble config screen from an open message, and does nothing when there is no
 * local player.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.TextbubbleConfigScreen;
import net.pelvalin.network.TextbubbleOpenMessage;
import net.minecraft.client.Minecraft;

public class TextbubbleClientHooks {
public static void openTextbubbleConfig(TextbubbleOpenMessage message) {
Minecraft mc = Minecraft.getInstance();
if (mc.player == null) return;
mc.setScreen(new TextbubbleConfigScreen(message));
}
}
