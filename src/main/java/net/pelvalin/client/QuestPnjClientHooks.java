/*
 * Opens one quest screen per method (config, dialog or journal) from its matching message. Each
 * returns without opening anything when there is no local player.
 */
package net.pelvalin.client;

import net.pelvalin.client.gui.QuestJournalScreen;
import net.pelvalin.client.gui.QuestPnjConfigScreen;
import net.pelvalin.client.gui.QuestPnjDialogScreen;
import net.pelvalin.network.QuestJournalOpenMessage;
import net.pelvalin.network.QuestPnjOpenConfigMessage;
import net.pelvalin.network.QuestPnjOpenDialogMessage;
import net.minecraft.client.Minecraft;

public class QuestPnjClientHooks {
	public static void openConfig(QuestPnjOpenConfigMessage message) {
		Minecraft mc = Minecraft.getInstance();
		// The null player check keeps these screens from opening while no world is joined.
		if (mc.player == null) return;
		mc.setScreen(new QuestPnjConfigScreen(message));
	}

	public static void openDialog(QuestPnjOpenDialogMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new QuestPnjDialogScreen(message));
	}

	public static void openJournal(QuestJournalOpenMessage message) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null) return;
		mc.setScreen(new QuestJournalScreen(message));
	}
}
