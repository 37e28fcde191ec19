/*
 * Renders one orb group's tier list as text lines. It draws wrapped intro text, then Common,
 * Uncommon and Rare tiers, then an Epic section with two actions. Each helper takes the current y,
 * draws, and returns the next y, so the calls must run in order. A tier the player has not
 * unlocked in DiscoveryTracker shows a masked line instead of its contents. An unknown orb group
 * yields no spec, and unlocked tiers then show "???".
 */
package net.pelvalin.client.patchouli;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.pelvalin.content.discovery.DiscoveryOrbSpecs;
import net.pelvalin.content.discovery.DiscoveryTracker;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public final class DiscoveryOrbTiersRenderer {
	private static final String HIDDEN = "????????";
	private static final int LINE = 10;

	private DiscoveryOrbTiersRenderer() {}

	public static void render(GuiGraphics g, int x, int y, Font font, Player player, String orbGroup, String orbKind, String intro) {
		if (player == null || font == null) {
			return;
		}
		int lineY = y;
		lineY = drawWrapped(g, font, x, lineY, intro);
		lineY += 4;
		DiscoveryOrbSpecs.OrbTierSpec spec = DiscoveryOrbSpecs.forGroup(orbGroup, orbKind).orElse(null);
		// The label is drawn as shown, and the lowercase key is what hasOrbTier checks.
		lineY = drawTier(g, font, x, lineY, "Common", "common", lines(spec, DiscoveryOrbSpecs.OrbTierSpec::common), player, orbGroup);
		lineY = drawTier(g, font, x, lineY, "Uncommon", "uncommon", lines(spec, DiscoveryOrbSpecs.OrbTierSpec::uncommon), player, orbGroup);
		lineY = drawTier(g, font, x, lineY, "Rare", "rare", lines(spec, DiscoveryOrbSpecs.OrbTierSpec::rare), player, orbGroup);
		drawEpic(g, font, x, lineY, spec, player, orbGroup);
	}

	private static int drawWrapped(GuiGraphics g, Font font, int x, int lineY, String text) {
		if (text == null || text.isBlank()) {
			return lineY;
		}
		for (String line : wrap(text, 28)) {
			g.drawString(font, Component.literal(line), x, lineY, 0x444444, false);
			lineY += LINE;
		}
		return lineY;
	}

	/**
	 * A missing spec yields an empty list, which drawTier renders as "- ???".
	 */
	private static List<String> lines(DiscoveryOrbSpecs.OrbTierSpec spec, Function<DiscoveryOrbSpecs.OrbTierSpec, List<String>> get) {
		return spec == null ? List.of() : get.apply(spec);
	}

	private static int drawTierHeader(GuiGraphics g, Font font, int x, int lineY, String label) {
		g.drawString(font, Component.literal(label + ":"), x, lineY, 0xFFAA44, false);
		return lineY + LINE;
	}

	private static int drawHiddenBullet(GuiGraphics g, Font font, int x, int lineY) {
		g.drawString(font, Component.literal("- " + HIDDEN), x + 2, lineY, 0x888888, false);
		// The masked line and the "???" line add 2 extra pixels of gap after the tier, the same
		// gap a full tier gets after its last bullet.
		return lineY + LINE + 2;
	}

	private static int drawTier(GuiGraphics g, Font font, int x, int lineY, String label, String tierKey, List<String> lines,
			Player player, String orbGroup) {
		lineY = drawTierHeader(g, font, x, lineY, label);
		if (!DiscoveryTracker.hasOrbTier(player, orbGroup, tierKey)) {
			return drawHiddenBullet(g, font, x, lineY);
		}
		if (lines.isEmpty()) {
			g.drawString(font, Component.literal("- ???"), x + 2, lineY, 0x666666, false);
			return lineY + LINE + 2;
		}
		for (String line : lines) {
			g.drawString(font, Component.literal("- " + line), x + 2, lineY, 0x444444, false);
			lineY += LINE;
		}
		return lineY + 2;
	}

	private static int drawEpic(GuiGraphics g, Font font, int x, int lineY, DiscoveryOrbSpecs.OrbTierSpec spec, Player player,
			String orbGroup) {
		lineY = drawTierHeader(g, font, x, lineY, "Epic");
		if (!DiscoveryTracker.hasOrbTier(player, orbGroup, "epic")) {
			lineY = drawEpicHidden(g, font, x, lineY, "Right click");
			return drawEpicHidden(g, font, x, lineY, "Shift right click");
		}
		// The tier is unlocked but there is no spec, so the masked lines are shown instead of
		// "???".
		if (spec == null) {
			lineY = drawEpicHidden(g, font, x, lineY, "Right click");
			return drawEpicHidden(g, font, x, lineY, "Shift right click");
		}
		lineY = drawEpicAction(g, font, x, lineY, "Right click", spec.epicUse());
		return drawEpicAction(g, font, x, lineY, "Shift right click", spec.epicPassive());
	}

	private static int drawEpicHidden(GuiGraphics g, Font font, int x, int lineY, String prefix) {
		g.drawString(font, Component.literal("- " + prefix + " : " + HIDDEN), x + 2, lineY, 0x888888, false);
		return lineY + LINE;
	}

	/**
	 * No lines gives "???", one line goes on the same row as the prefix, and more lines go under a
	 * prefix row, one bullet each.
	 */
	private static int drawEpicAction(GuiGraphics g, Font font, int x, int lineY, String prefix, List<String> lines) {
		if (lines.isEmpty()) {
			g.drawString(font, Component.literal("- " + prefix + " : ???"), x + 2, lineY, 0x666666, false);
			return lineY + LINE;
		}
		if (lines.size() == 1) {
			g.drawString(font, Component.literal("- " + prefix + " : " + lines.get(0)), x + 2, lineY, 0x444444, false);
			return lineY + LINE;
		}
		g.drawString(font, Component.literal("- " + prefix + " :"), x + 2, lineY, 0x444444, false);
		lineY += LINE;
		for (String line : lines) {
			g.drawString(font, Component.literal("- " + line), x + 2, lineY, 0x444444, false);
			lineY += LINE;
		}
		return lineY;
	}

	/**
	 * Splits on newlines and skips blank paragraphs, then wraps each long paragraph greedily by
	 * words. With max 8, "alpha beta" (10 characters) gives "alpha" (0 + 5 + 1 ≤ 8), then "beta"
	 * starts a new line because 5 + 4 + 1 > 8. Words are never split.
	 */
	private static List<String> wrap(String text, int max) {
		List<String> out = new ArrayList<>();
		for (String para : text.split("\n")) {
			if (para.isBlank()) {
				continue;
			}
			if (para.length() <= max) {
				out.add(para);
				continue;
			}
			StringBuilder line = new StringBuilder();
			for (String word : para.split(" ")) {
				if (line.length() + word.length() + 1 > max) {
					out.add(line.toString());
					line = new StringBuilder(word);
				} else {
					if (!line.isEmpty()) {
						line.append(' ');
					}
					line.append(word);
				}
			}
			if (!line.isEmpty()) {
				out.add(line.toString());
			}
		}
		return out;
	}
}
