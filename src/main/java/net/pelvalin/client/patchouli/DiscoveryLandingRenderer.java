/*
 * Draws a shaded box listing a player's recent discoveries, at most four lines, reading names and
 * locations from DiscoveryTracker and DiscoveryCatalog. The box height is fixed before drawing,
 * and each entry's line format depends on whether it has a location and whether it is a known
 * parkour course.
 */
package net.pelvalin.client.patchouli;

import java.util.List;

import net.pelvalin.content.discovery.DiscoveryCatalog;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.pelvalin.content.discovery.ParkourCourseRecord;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class DiscoveryLandingRenderer {
	private static final int MAX_LINES = 4;
	private static final int BOX_WIDTH = 112;
	private static final int LINE = 9;

	private DiscoveryLandingRenderer() {}

	public static void renderRecent(GuiGraphics g, int x, int y, Font font, Player player) {
		List<String> recent = DiscoveryTracker.getRecent(player);
		int lineY = y + 11;
		// The height counts at least one line so the empty message fits. With no entries it is 12
		// + 9 + 4 = 25, and with six entries it is capped at 12 + 36 + 4 = 52.
		int boxH = 12 + Math.min(MAX_LINES, Math.max(recent.size(), 1)) * LINE + 4;
		g.fill(x - 2, y - 1, x + BOX_WIDTH, y + boxH, 0xD0E8D8B0);
		g.drawString(font, Component.translatable("discovery.block_effect.recent_title"), x, y, 0xAA66FF, false);
		if (recent.isEmpty()) {
			g.drawString(font, Component.translatable("discovery.block_effect.recent_empty"), x, lineY, 0x666666, false);
			return;
		}
		int shown = 0;
		for (String id : recent) {
			if (shown >= MAX_LINES) {
				break;
			}
			String where = DiscoveryTracker.getWhere(player, id);
			Component name = DiscoveryCatalog.byId(id)
					.map(e -> Component.translatable(e.nameLangKey()))
					.orElse(Component.literal(id));
			Component line;
			// A parkour entry whose location names a recorded course shows only the course title.
			// Without a record it falls back to the name plus the location.
			if ("area/parkour".equals(id) && where != null && !where.isBlank()) {
				ParkourCourseRecord course = DiscoveryTracker.getParkourCourse(player, where);
				if (course != null) {
					line = Component.literal(truncate(course.title(), 22));
				} else {
					line = Component.translatable("discovery.block_effect.recent_line", name, truncate(where, 14));
				}
			} else if (where != null && !where.isBlank()) {
				line = Component.translatable("discovery.block_effect.recent_line",
						Component.literal(truncate(name.getString(), 16)), truncate(where, 10));
			} else {
				line = Component.literal(truncate(name.getString(), 24));
			}
			g.drawString(font, line, x, lineY, 0x333333, false);
			lineY += LINE;
			shown++;
		}
	}

	/**
	 * Cuts a string to max characters, ending with an ellipsis. With max 10, a 12-character string
	 * keeps its first 9 characters plus the ellipsis, for 10 in all. Null becomes empty.
	 */
	private static String truncate(String s, int max) {
		if (s == null) {
			return "";
		}
		if (s.length() <= max) {
			return s;
		}
		return s.substring(0, Math.max(0, max - 1)) + "\u2026";
	}
}
