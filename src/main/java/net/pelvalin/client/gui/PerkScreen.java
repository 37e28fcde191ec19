/*
 * Builds a two-page perk shop that stays open over the running game. init lays out five reusable
 * row buttons, the paging buttons and a close button. renderBackground runs every frame: it reads
 * the player's perk tiers and draws the rows for the current page. In the same pass it binds each
 * row button to that row's perk id and sets its visibility and enabled state. A row click uses
 * that binding to compute the next tier and send a purchase request to the server, and the rows
 * are redrawn from the player data on the next frame.
 */
package net.pelvalin.client.gui;

import java.util.Locale;

import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.PerkBuyMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class PerkScreen extends Screen {
    private int left;
    private int top;
    /**
     * Panel size in GUI pixels; every row, button and label is placed as an offset from left and
     * top, which center this panel.
     */
    private final int panelW = 420;
    private final int panelH = 286;
    /**
     * Perk ids per page in display order; each id must match a case in nextTier, currentTier and
     * getRowData, since an unmatched id falls to the defaults (tier 1 to buy, tier 0 shown, an
     * "Unknown" row). A page can show at most five rows because the button arrays hold five.
     */
    private static final String[][] PAGES = {
            {"max_lives", "life_saver", "coin_saver", "dash", "no_gravity"},
            {"teleport", "vertical_dash", "ninja_jump", "slide", "inverted_gravity"}
    };
    /**
     * Index into PAGES; init never resets it, so it survives rebuildWidgets and the paging buttons
     * land on the new page.
     */
    private int page = 0;
    private final Button[] buyButtons = new Button[5];
    /**
     * Perk id bound to each row button, rewritten every frame by renderBackground; an empty string
     * means the row is unbound and a click does nothing.
     */
    private final String[] buyButtonPerkIds = new String[5];
    private Button prevPage;
    private Button nextPage;

    public PerkScreen() {
        super(Component.literal("Perk Upgrades"));
    }

    @Override
    protected void init() {
        super.init();

        // Centers the panel horizontally; vertically it is centered but kept at least 8 pixels
        // down, e.g. a 240-high window gives (240 - 286) / 2 = -23, so top becomes 8.
        left = (width - panelW) / 2;
        top = Math.max(8, (height - panelH) / 2);

        for (int i = 0; i < 5; i++) {
            // Rows are 44 pixels apart; the button at top + 54 lies inside the row band that
            // renderBackground draws from top + 32 + i * 44 with height 42.
            int btnY = top + 54 + i * 44;
            // Copied to a final local so the lambda can capture it; each button reads its own slot
            // of buyButtonPerkIds when clicked, not when built.
            final int idx = i;
            Button b = Button.builder(Component.literal("Buy next"), btn -> {
                String perkId = buyButtonPerkIds[idx];
                // Covers clicks before the first frame has bound the row and rows left empty on a
                // shorter page.
                if (perkId == null || perkId.isEmpty()) return;
                int nextTier = nextTier(perkId);
                buy(perkId, nextTier);
            }).bounds(left + panelW - 102, btnY, 88, 20).build();
            this.addRenderableWidget(b);
            buyButtons[i] = b;
            // Starts unbound; the first renderBackground call fills in the real id.
            buyButtonPerkIds[i] = "";
        }

        int arrowY = top + panelH - 60;
        prevPage = Button.builder(Component.literal("<"), b -> {
            int old = page;
            // Clamped to the first page; rebuildWidgets, which recreates every widget through
            // init, runs only when the page actually changed.
            page = Math.max(0, page - 1);
            if (page != old) this.rebuildWidgets();
        }).bounds(left + 12, arrowY, 20, 20).build();
        nextPage = Button.builder(Component.literal(">"), b -> {
            int old = page;
            page = Math.min(PAGES.length - 1, page + 1);
            if (page != old) this.rebuildWidgets();
        }).bounds(left + 36, arrowY, 20, 20).build();
        this.addRenderableWidget(prevPage);
        this.addRenderableWidget(nextPage);

        this.addRenderableWidget(Button.builder(Component.literal("Close"), b -> this.onClose())
                .bounds(left + panelW - 84, arrowY, 70, 20).build());
    }

    /**
     * Current tier plus one, capped at PerkSystem.MAX_TIER; the stored tier is cast to int first,
     * so any fraction is dropped. At the cap it returns the same tier again, and an unknown id
     * yields 1.
     */
    private int nextTier(String perkId) {
        BlockEffectModVariables.PlayerVariables vars = getVars();
        return switch (perkId) {
            case "max_lives" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkMaxLivesTier + 1);
            case "life_saver" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkLifeSaverTier + 1);
            case "coin_saver" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkCoinSaverTier + 1);
            case "dash" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkDashTier + 1);
            case "no_gravity" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkNoGravityTier + 1);
            case "teleport" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkTeleportTier + 1);
            case "vertical_dash" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkVerticalDashTier + 1);
            case "ninja_jump" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkNinjaJumpTier + 1);
            case "slide" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkSlideTier + 1);
            case "inverted_gravity" -> Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, (int) vars.perkInvertedGravityTier + 1);
            default -> 1;
        };
    }

    /**
     * Sends the purchase request; the server decides whether it goes through. For the active perks
     * in the list the overlay starts right after sending, without waiting for any reply, while
     * max_lives, life_saver and coin_saver only send the message.
     */
    private void buy(String perkId, int tier) {
        PacketDistributor.sendToServer(new PerkBuyMessage(perkId, tier));
        // Active perks also show the local cooldown overlay
        for (String k : new String[]{"dash", "no_gravity", "teleport", "vertical_dash", "ninja_jump", "slide", "inverted_gravity"}) {
            if (k.equals(perkId)) {
                net.pelvalin.client.ActivePerkCooldownOverlay
                        .triggerPerkOverlay(perkId);
                return;
            }
        }
    }

    /**
     * With no local player it returns a new default PlayerVariables, so the drawing code still has
     * values to read.
     */
    private BlockEffectModVariables.PlayerVariables getVars() {
        if (Minecraft.getInstance().player == null) {
            return new BlockEffectModVariables.PlayerVariables();
        }
        return Minecraft.getInstance().player.getData(BlockEffectModVariables.PLAYER_VARIABLES);
    }

    /**
     * Runs every frame before the widgets are drawn, so the button state set here is what the
     * buttons show and act on in that same frame.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        // Coin converter info
        int converterX = left + panelW - 140;
        int converterY = top + 10;
        // The rate is a local constant used only for this label.
        int coinValue = 10;
        g.drawString(this.font, "1 pk point = " + coinValue + " coins", converterX, converterY, 0xFFFFDD44, false);

        BlockEffectModVariables.PlayerVariables vars = getVars();
        // Applied to the same vars object every frame before any row reads from it.
        net.pelvalin.perk.PerkSystem.refreshMaxLivesFromTier(vars);

        // Dark panel background
        g.fill(left, top, left + panelW, top + panelH, 0xE011151B);
        // gold border
        g.fill(left, top, left + panelW, top + 3, 0xFFFFDD44);
        g.fill(left, top + panelH - 3, left + panelW, top + panelH, 0xFFFFDD44);

        // row background bands
        for (int i = 0; i < 5; i++) {
            int y = top + 32 + i * 44;
            g.fill(left + 10, y, left + panelW - 10, y + 42, 0xB01B2430);
        }

        // title
        g.drawString(this.font, "Perk Upgrades", left + 12, top + 10, 0xFFFFDD44, false);
        g.drawString(this.font, "Page " + (page + 1) + "/" + PAGES.length,
                left + 64, top + panelH - 22, 0xFFB9C8D9, false);

        // Slots past the page's length hide their button and clear its binding, so a shorter page
        // leaves no clickable stale button.
        String[] rows = PAGES[page];
        for (int i = 0; i < 5; i++) {
            if (i < rows.length) {
                String perkId = rows[i];
                int rowY = top + 36 + i * 44;
                PerkRow row = getRowData(vars, perkId);
                drawPerkRow(g, row.title, row.lineNow, row.lineNext, left + 16, rowY);
                buyButtons[i].visible = true;
                // Disable "Buy next" at max tier
                int tier = currentTier(vars, perkId);
                buyButtons[i].active = (tier < net.pelvalin.perk.PerkSystem.MAX_TIER);
                buyButtonPerkIds[i] = perkId;
            } else {
                buyButtons[i].visible = false;
                buyButtonPerkIds[i] = "";
            }
        }

        // Enabled only when a neighbouring page exists: on page 0 of two, "<" is off and ">" is
        // on.
        prevPage.active = page > 0;
        nextPage.active = page < PAGES.length - 1;
    }

    /**
     * Stored tier for an id, truncated to int; unknown ids report 0.
     */
    private int currentTier(BlockEffectModVariables.PlayerVariables vars, String perkId) {
        return switch (perkId) {
            case "max_lives" -> (int) vars.perkMaxLivesTier;
            case "life_saver" -> (int) vars.perkLifeSaverTier;
            case "coin_saver" -> (int) vars.perkCoinSaverTier;
            case "dash" -> (int) vars.perkDashTier;
            case "no_gravity" -> (int) vars.perkNoGravityTier;
            case "teleport" -> (int) vars.perkTeleportTier;
            case "vertical_dash" -> (int) vars.perkVerticalDashTier;
            case "ninja_jump" -> (int) vars.perkNinjaJumpTier;
            case "slide" -> (int) vars.perkSlideTier;
            case "inverted_gravity" -> (int) vars.perkInvertedGravityTier;
            default -> 0;
        };
    }

    /**
     * Returns the title, the current tier as a decimal string (parsed back by drawPerkRow for the
     * dash bar) and a preview line. Below the cap the preview is "Next: ", then the next tier's
     * values from PerkSystem, then " (Cost: 1)"; at or above the cap it is only "Max tier
     * reached".
     */
    private PerkRow getRowData(BlockEffectModVariables.PlayerVariables vars, String perkId) {
        int tier = currentTier(vars, perkId);
        // Preview tier, capped the same way as nextTier: tier 2 previews tier 3 unless MAX_TIER is
        // smaller.
        int next = Math.min(net.pelvalin.perk.PerkSystem.MAX_TIER, tier + 1);
        String nextSuffix = tier >= net.pelvalin.perk.PerkSystem.MAX_TIER ? "Max tier reached" : ("Next: ");
        return switch (perkId) {
            case "max_lives" -> new PerkRow(
                    "Live stock",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER ? nextSuffix : nextSuffix + (int) net.pelvalin.perk.PerkSystem.getMaxLivesForTier(next) + " (Cost: 1)")
            );
            case "life_saver" -> new PerkRow(
                    "Life Saver",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER ? nextSuffix : nextSuffix + pct(net.pelvalin.perk.PerkSystem.getLifeSaverChance(next)) + " (Cost: 1)")
            );
            case "coin_saver" -> new PerkRow(
                    "Coin Saver",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER ? nextSuffix : nextSuffix + pct(net.pelvalin.perk.PerkSystem.getCoinSaverRate(next)) + " (Cost: 1)")
            );
            case "dash" -> new PerkRow(
                    "Dash",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + fmt1(net.pelvalin.perk.PerkSystem.getDashDistance(next)) + " blocks / CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getDashCooldownTicks(next))
                            + " (Cost: 1)")
            );
            case "no_gravity" -> new PerkRow(
                    "No Gravity",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getNoGravityDurationTicks(next))
                            + " duration / CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getNoGravityCooldownTicks(next))
                            + " (Cost: 1)")
            );
            case "teleport" -> new PerkRow(
                    "Teleport",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + fmt1(net.pelvalin.perk.PerkSystem.getTeleportRange(next)) + " blocks / CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getTeleportCooldownTicks(next))
                            + " (Cost: 1)")
            );
            case "vertical_dash" -> new PerkRow(
                    "Vertical Dash",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + "Vy " + fmt1(net.pelvalin.perk.PerkSystem.getVerticalDashVy(next)) + " / CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getVerticalDashCooldownTicks(next))
                            + " (Cost: 1)")
            );
            case "ninja_jump" -> new PerkRow(
                    "Ninja Jump",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + "charges " + net.pelvalin.perk.PerkSystem.getNinjaJumpMaxCharges(next) + " / recharge "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getNinjaJumpRechargeTicks(next))
                            + " (Cost: 1)")
            );
            case "slide" -> new PerkRow(
                    "Slide",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + fmt1(net.pelvalin.perk.PerkSystem.getSlideDistance(next)) + " blocks max in ~2s, Space stops / CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getSlideCooldownTicks(next))
                            + " (Cost: 1)")
            );
            case "inverted_gravity" -> new PerkRow(
                    "Inverted Gravity",
                    String.valueOf(tier),
                    (tier >= net.pelvalin.perk.PerkSystem.MAX_TIER
                            ? nextSuffix
                            : nextSuffix
                            + "world flipped until off (Z or B); CD "
                            + net.pelvalin.perk.PerkSystem.formatCooldownSeconds(net.pelvalin.perk.PerkSystem.getInvertedGravityCooldownTicks(next))
                            + " after off (Cost: 1)")
            );
            // The empty tier string makes drawPerkRow show tier 0 and an empty preview.
            default -> new PerkRow("Unknown", "", "");
        };
    }

    /**
     * One decimal place with Locale.ROOT, so the separator is always a dot: 3.14 becomes "3.1".
     */
    private static String fmt1(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    /**
     * Draws the title, then a bar of MAX_TIER dashes at y + 12 (the first tier gold, the rest
     * grey), then the preview line at y + 24.
     */
    private void drawPerkRow(GuiGraphics g, String title, String line1, String line2, int x, int y) {
        g.drawString(this.font, title, x, y, 0xFFFFFFFF, false);
        // palier en barre de points colorés
        int tier = 0;
        // A non-numeric line1, such as the empty string of an unknown row, leaves tier at 0, so
        // every dash is grey.
        try { tier = Integer.parseInt(line1); } catch (Exception e) {}
        int barX = x;
        int barY = y + 12;
        for (int i = 0; i < net.pelvalin.perk.PerkSystem.MAX_TIER; i++) {
            int color = (i < tier) ? 0xFFFFDD44 : 0xFF444444;
            g.drawString(this.font, "-", barX, barY, color, false);
            // Steps by the width of a dash plus a space, so the spacing follows the font.
            barX += this.font.width("- ");
        }
        // prochaine amelioration : texte bleu clair, (Cost: N) en or
        int costIdx = line2.indexOf("(Cost:");
        // Splits only when "(Cost:" comes after some text: the part before it is drawn light blue
        // and the cost in gold just after it. "Max tier reached" has no marker and is drawn whole
        // in light blue.
        if (costIdx > 0) {
            String before = line2.substring(0, costIdx).trim();
            String cost = line2.substring(costIdx).trim();
            g.drawString(this.font, before, x, y + 24, 0xFF8FD3FF, false);
            g.drawString(this.font, cost, x + this.font.width(before + " "), y + 24, 0xFFFFDD44, false);
        } else {
            g.drawString(this.font, line2, x, y + 24, 0xFF8FD3FF, false);
        }
    }

    /**
     * Fraction to a percentage with one decimal: 0.125 becomes "12.5%".
     */
    private static String pct(double v) {
        return String.format(Locale.ROOT, "%.1f%%", v * 100.0);
    }

    /**
     * Holds the three strings that getRowData passes to drawPerkRow.
     */
    private record PerkRow(String title, String lineNow, String lineNext) {}

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            this.onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Returning false keeps the game running while the shop is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Turns off the background blur, so the world stays visible behind the panel.
     */
    @Override
    public boolean shouldBlurBackground() {
        return false;
    }
}
