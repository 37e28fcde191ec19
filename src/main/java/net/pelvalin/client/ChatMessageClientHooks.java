/*
 * Opens the chat message configuration screen built from a received message, but only while a
 * player is in the world.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.ChatMessageConfigScreen;
import net.pelvalin.network.ChatMessageOpenMessage;
import net.minecraft.client.Minecraft;

public class ChatMessageClientHooks {
	public static void openChatMessageConfig(ChatMessageOpenMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) {
			return;
		}
		mc.setScreen(new ChatMessageConfigScreen(message));
	}
}
