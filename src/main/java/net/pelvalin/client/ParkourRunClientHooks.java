/*
 * Opens the leaderboard config, world entry and world entry prompt screens from received messages,
 * and does nothing when there is no local player.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.LeaderboardConfigScreen;
import net.pelvalin.client.gui.WorldEntryPromptScreen;
import net.pelvalin.client.gui.WorldEntryScreen;
import net.pelvalin.network.LeaderboardOpenMessage;
import net.pelvalin.network.WorldEntryOpenMessage;
import net.pelvalin.network.WorldEntryPromptMessage;
import net.minecraft.client.Minecraft;

public final class ParkourRunClientHooks {
	private ParkourRunClientHooks() {
	}

	public static void openLeaderboardConfig(LeaderboardOpenMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new LeaderboardConfigScreen(message));
	}

	public static void openWorldEntry(WorldEntryOpenMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new WorldEntryScreen(message));
	}

	public static void openWorldEntryPrompt(WorldEntryPromptMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		// When the prompt already open reports sameBlock for this message, it is left in place
		// rather than rebuilt, so repeated prompts do not reset it.
		if (mc.screen instanceof WorldEntryPromptScreen current && current.sameBlock(message)) return;
		mc.setScreen(new WorldEntryPromptScreen(message));
	}
}
