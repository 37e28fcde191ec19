/*
 * Draws a column of tiles at the lower left of the HUD for movement perks that are cooling down,
 * active, or just bought. On each GUI render it reads the player's synced variables and asks
 * PerkSystem for the remaining cooldown and the tier's maximum. It fills each tile from the bottom
 * in proportion to readiness and adds the perk's item icon, bound key and remaining time.
 * triggerPerkOverlay sets static fields that keep one perk's tile visible for two seconds, and
 * onRenderGui clears them after that.
 */
package net.pelvalin.client;

import java.util.Map;

import net.pelvalin.init.BlockEffectModKeyMappings;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.perk.PerkSystem;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class ActivePerkCooldownOverlay {
	// Bild jedes bindbaren Perks
	private static final Map<String, Item> PERK_ITEM = Map.of(
			"dash", Items.FEATHER,
			"no_gravity", Items.SHULKER_SHELL,
			"teleport", Items.ENDER_PEARL,
			"vertical_dash", Items.FIREWORK_ROCKET,
			"ninja_jump", Items.RABBIT_FOOT,
			"slide", Items.SLIME_BALL,
			"inverted_gravity", Items.PHANTOM_MEMBRANE
	);

	/**
	 * Only one perk is remembered at a time; the time is wall-clock milliseconds, not game ticks.
	 */
	private static String justBoughtPerk = null;
	private static long justBoughtTime = 0;

	public static void triggerPerkOverlay(String perkId) {
		// A second purchase within two seconds replaces the first perk and restarts the window.
		justBoughtPerk = perkId;
		justBoughtTime = System.currentTimeMillis();
	}

	private static KeyMapping keyMappingFor(String perk) {
		// Perk ids without a mapping give null, which keyLabel turns into "?".
		return switch (perk) {
			case "dash" -> BlockEffectModKeyMappings.PERK_DASH;
			case "no_gravity" -> BlockEffectModKeyMappings.PERK_NO_GRAVITY;
			case "teleport" -> BlockEffectModKeyMappings.PERK_TELEPORT;
			case "vertical_dash" -> BlockEffectModKeyMappings.PERK_VERTICAL_DASH;
			case "ninja_jump" -> BlockEffectModKeyMappings.PERK_NINJA_JUMP;
			case "slide" -> BlockEffectModKeyMappings.PERK_SLIDE;
			case "inverted_gravity" -> BlockEffectModKeyMappings.PERK_INVERTED_GRAVITY;
			default -> null;
		};
	}

	/** Lesbare Taste fuer das Overlay-Label ("F", "Leertaste", ...). */
	private static String keyLabel(String perk) {
		KeyMapping km = keyMappingFor(perk);
		if (km == null) {
			return "?";
		}
		return km.getTranslatedKeyMessage().getString();
	}

	// Hilfsmethode: Maximaler Cooldown fuer Balken-Prozent (in Ticks)
	private static int maxCooldownTicksForBar(String perk, BlockEffectModVariables.PlayerVariables vars) {
		// Tier fields are cast to int before lookup; ninja_jump uses its recharge time, and
		// unknown ids give 0, which makes onRenderGui skip the proportional fill.
		return switch (perk) {
			case "dash" -> PerkSystem.getDashCooldownTicks((int) vars.perkDashTier);
			case "no_gravity" -> PerkSystem.getNoGravityCooldownTicks((int) vars.perkNoGravityTier);
			case "teleport" -> PerkSystem.getTeleportCooldownTicks((int) vars.perkTeleportTier);
			case "vertical_dash" -> PerkSystem.getVerticalDashCooldownTicks((int) vars.perkVerticalDashTier);
			case "slide" -> PerkSystem.getSlideCooldownTicks((int) vars.perkSlideTier);
			case "inverted_gravity" -> PerkSystem.getInvertedGravityCooldownTicks((int) vars.perkInvertedGravityTier);
			case "ninja_jump" -> PerkSystem.getNinjaJumpRechargeTicks((int) vars.perkNinjaJumpTier);
			default -> 0;
		};
	}

	/** Text mit 1px schwarzen Outline rendern, damit es ueberall gut lesbar ist. */
	private static void drawOutlinedText(Font font, GuiGraphics g, String text, int x, int y, int color) {
		// The four black copies go first and the coloured text last, so the coloured text is drawn
		// on top of its outline.
		int shadow = 0xFF000000;
		g.drawString(font, text, x + 1, y, shadow, false);
		g.drawString(font, text, x - 1, y, shadow, false);
		g.drawString(font, text, x, y + 1, shadow, false);
		g.drawString(font, text, x, y - 1, shadow, false);
		g.drawString(font, text, x, y, color, false);
	}

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		// Im Menue nichts zeichnen
		if (mc.screen != null) {
			return;
		}
		Player player = mc.player;
		if (player == null) {
			return;
		}
		// All cooldown and active-state values below come from these synced player variables.
		BlockEffectModVariables.PlayerVariables vars = player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
		GuiGraphics g = event.getGuiGraphics();
		Font font = mc.font;

		// Position: unten LINKS.
		// Nur die Perks untereinander.
		int baseX = 10;
		int size = 22; // Pixel Icon-Kachel
		int rowStep = size + 14; // genug Platz fuer Taste (oben) + Zeit (unten)
		// Bottom row position leaves room for the time label below the tile: with a scaled height
		// of 240 and a line height of 9, baseY is 240-22-2-9-2 = 205.
		int baseY = mc.getWindow().getGuiScaledHeight() - size - 2 - font.lineHeight - 2;

		// Array order fixes each perk's slot, with index 0 at the bottom; each later perk is drawn
		// one rowStep higher.
		String[] keyPerks = {"dash", "no_gravity", "teleport", "vertical_dash", "ninja_jump", "slide", "inverted_gravity"};

		for (int i = 0; i < keyPerks.length; i++) {
			String perk = keyPerks[i];
			int cooldown = PerkSystem.getCooldownTicksForAction(vars, perk);
			boolean invertedActive = "inverted_gravity".equals(perk) && vars.invertedGravityDurationTicks > 0;
			// A tile appears during a cooldown, while inverted gravity is running, or for two
			// seconds after triggerPerkOverlay named this perk.
			boolean show = cooldown > 0 || invertedActive
					|| (justBoughtPerk != null && justBoughtPerk.equals(perk) && (System.currentTimeMillis() - justBoughtTime) < 2000);
			if (!show) {
				continue;
			}

			// Slots come from the array index, not from a count of visible tiles, so a hidden perk
			// leaves a gap and tiles never shift.
			int y = baseY - i * rowStep;
			int x = baseX;

			// Hintergrund-Kachel
			g.fill(x - 1, y - 1, x + size + 1, y + size + 1, 0xE0101418);

			// Cooldown-Fuellung: 0 = Plate leer, 100 = Plate voll (oder aktiv fuer Schwerkraft UMKEHREN)
			int maxCd = maxCooldownTicksForBar(perk, vars);
			// An active inversion with no cooldown fills the whole tile green instead of showing
			// progress.
			if (invertedActive && cooldown <= 0) {
				// aktiv: Schwerkraft umgekehrt
				g.fill(x, y, x + size, y + size, 0xAA3EC95A);
			} else if (cooldown > 0 && maxCd > 0) {
				// With cooldown 30 of 60, remaining is 0.5 and fillH is round(22*0.5) = 11; the
				// min caps a cooldown above the tier maximum, and max(1, ...) keeps at least one
				// green pixel.
				float remaining = Math.min(1f, cooldown / (float) maxCd);
				float ready = 1f - remaining; // 0..1 von unten nach oben aufgefuellt
				int fillH = Math.max(1, Math.round(size * ready));
				int fillBottom = y + size;
				int fillTop = fillBottom - fillH;
				// Dunkler Bereich oben (noch im Cooldown)
				g.fill(x, y, x + size, fillTop, 0xD8181C22);
				// Gruener Bereich unten (verfuegbar)
				g.fill(x, fillTop, x + size, fillBottom, 0xAA2EC985);
			} else {
				// kein Cooldown -> dunkle Kachel
				g.fill(x, y, x + size, y + size, 0xD8181C22);
			}

			// Perk-Icon
			Item item = PERK_ITEM.getOrDefault(perk, Items.BARRIER);
			// The 3-pixel offset centres a 16-pixel item inside the 22-pixel tile.
			g.renderItem(new ItemStack(item), x + 3, y + 3);

			// Bound-Key (gross, oben zentriert) mit schwarzem Outline
			String key = keyLabel(perk);
			// Centred horizontally over the tile and drawn 11 pixels above its top edge.
			drawOutlinedText(font, g, key, x + (size - font.width(key)) / 2, y - 11, 0xFFFFE08A);

			// Zeit / Status (unter Kachel) mit schwarzem Outline
			if (invertedActive && cooldown <= 0) {
				String on = "ON";
				// While active, "ON" appears under the tile, with the activate and cancel keys for
				// inverted gravity on a second line below it.
				drawOutlinedText(font, g, on, x + (size - font.width(on)) / 2, y + size + 2, 0xFF7CFFB0);
				String offKey = BlockEffectModKeyMappings.PERK_INVERTED_GRAVITY.getTranslatedKeyMessage().getString() + "/"
						+ BlockEffectModKeyMappings.PERK_CANCEL_INVERTED_GRAVITY.getTranslatedKeyMessage().getString();
				drawOutlinedText(font, g, offKey, x + (size - font.width(offKey)) / 2, y + size + 14, 0xFFE8F0FF);
			} else if (cooldown > 0) {
				String cd = PerkSystem.formatCooldownSeconds(cooldown);
				drawOutlinedText(font, g, cd, x + (size - font.width(cd)) / 2, y + size + 2, 0xFFE8F0FF);
			}
		}

		// Nach 2 Sek Kauf-Flag zuruecksetzen
		if (justBoughtPerk != null && (System.currentTimeMillis() - justBoughtTime) > 2000) {
			justBoughtPerk = null;
		}
	}
}
