/*
 * Shows a read-only, scrollable list of quest entries that arrive in one open message, two rows at
 * a time. The constructor keeps its own copy of the entries, and init centers the panel and clamps
 * the scroll offset. Render works out the visible window from that offset on every frame. Each
 * mouse wheel notch moves the offset by one entry, ESC closes the screen, and fitWidth cuts long
 * strings to a pixel width before they are drawn.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.network.QuestJournalOpenMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuestJournalScreen extends Screen {
    /**
     * A copied list, or an immutable empty list when the message or its entries are null, so the
     * rest of the screen can use it without null checks.
     */
    private final List<QuestJournalOpenMessage.Entry> entries;
    /**
     * Index of the first entry shown; mouseScrolled keeps it at 0 or above, and clampScroll keeps
     * it at or below the entry count minus the visible rows.
     */
    private int scroll;

    private int left;
    private int top;
    private final int panelW = 430;
    private final int panelH = 254;

    private final int headerH = 22;
    /**
     * Height of one entry row; the list area is 222 pixels, and (222 - 4) / 74 floors to 2 visible
     * rows.
     */
    private final int rowH = 74;

    public QuestJournalScreen(QuestJournalOpenMessage message) {
        super(Component.literal("Quest Journal"));
        this.entries = message == null || message.entries() == null ? List.of() : new ArrayList<>(message.entries());
        this.scroll = 0;
    }

    @Override
    protected void init() {
        super.init();
        this.left = (this.width - this.panelW) / 2;
        // The panel is centered, but top stays at least 8 pixels below the screen edge.
        this.top = Math.max(8, (this.height - this.panelH) / 2);
        // Applies the scroll bound again, because the layout values it depends on were just
        // recomputed.
        clampScroll();
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(left, top, left + panelW, top + panelH, 0xDD111118);
        g.fill(left, top, left + panelW, top + 2, 0xFF6FA8FF);
        g.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF6FA8FF);

        g.drawString(this.font, "Quest Journal", left + 10, top + 7, 0xFFFFFFFF, false);
        g.drawString(this.font, "Press ESC to close", left + panelW - 110, top + 7, 0xFFBBBBBB, false);

        int listTop = top + headerH;
        int listBottom = top + panelH - 10;
        g.fill(left + 8, listTop, left + panelW - 8, listBottom, 0x55202A33);

        // The Math.max keeps at least one row even when the list area is smaller than a row.
        int visibleRows = Math.max(1, (listBottom - listTop - 4) / rowH);
        // Clamps again at draw time so the window never runs past the last entry; for example, 5
        // entries and 2 rows cap start at 3.
        int start = Math.min(scroll, Math.max(0, entries.size() - visibleRows));

        if (entries.isEmpty()) {
            g.drawCenteredString(this.font, "No active quests.", left + panelW / 2, listTop + 16, 0xFFDDDDDD);
            return;
        }

        for (int i = 0; i < visibleRows; i++) {
            int idx = start + i;
            // Stops early when fewer entries remain than rows, such as the second row of a
            // one-entry list.
            if (idx >= entries.size()) {
                break;
            }
            QuestJournalOpenMessage.Entry e = entries.get(idx);
            // Rows sit 74 pixels apart, starting 2 pixels below the header, so row 1 begins at top
            // + 98 and its fill ends 4 pixels before the next row.
            int rowTop = listTop + 2 + i * rowH;
            int rowBottom = rowTop + rowH - 4;
            g.fill(left + 12, rowTop, left + panelW - 12, rowBottom, 0x442A3340);
            g.fill(left + 12, rowTop, left + panelW - 12, rowTop + 1, 0x66B4D4FF);

            // A blank title falls back to the quest id, so a row never shows an empty heading.
            String title = e.questTitle().isBlank() ? e.questId() : e.questTitle();
            String shortTitle = fitWidth(title, 300);
            g.drawString(this.font, shortTitle, left + 16, rowTop + 4, 0xFFFFFFFF, false);
            g.drawString(this.font, "ID: " + e.questId(), left + 16, rowTop + 14, 0xFF9BA7B7, false);

            // Kill shows the mob id and orb a fixed label. Stat shows the mob id field when it is
            // non-blank, otherwise the item id, and any other mode shows the item id.
            String objectiveTarget = switch (e.objectiveMode()) {
                case "kill" -> e.objectiveMobId();
                case "orb" -> "unique orbs";
                case "stat" -> (e.objectiveMobId() != null && !e.objectiveMobId().isBlank())
                        ? e.objectiveMobId()
                        : e.objectiveItemId();
                default -> e.objectiveItemId();
            };
            String objectiveVerb = switch (e.objectiveMode()) {
                case "kill" -> "Eliminate";
                case "orb" -> "Use";
                case "stat" -> "Reach";
                default -> "Collect";
            };
            // Green once progress reaches or passes the required count, orange before that.
            int progressColor = e.progress() >= e.objectiveCount() ? 0xFF8FFFA5 : 0xFFFFC27C;
            String objectiveLine = fitWidth(objectiveVerb + " " + e.objectiveCount() + "x " + objectiveTarget, 392);
            g.drawString(this.font, objectiveLine, left + 16, rowTop + 28, 0xFFE4EAF2, false);
            g.drawString(this.font, "Progress: " + e.progress() + "/" + e.objectiveCount(), left + 16, rowTop + 40, progressColor, false);
            String reward = e.rewardCoins() + " coins";
            // The item part is added only when its count is positive and its id is non-blank, so a
            // coin-only reward reads like "50 coins".
            if (e.rewardItemCount() > 0 && !e.rewardItemId().isBlank()) {
                reward += " + " + e.rewardItemCount() + "x " + e.rewardItemId();
            }
            g.drawString(this.font, fitWidth("Reward: " + reward, 200), left + panelW - 210, rowTop + 40, 0xFFFFE39A, false);
        }

        if (entries.size() > visibleRows) {
            g.drawString(this.font, "Mouse wheel: scroll", left + 12, top + panelH - 8, 0xFF9AA4B0, false);
        }
    }

    /**
     * Each notch moves one entry: scrolling up stops at 0, scrolling down is bounded by
     * clampScroll, and the event counts as handled in every case, even a purely horizontal scroll.
     */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY > 0) {
            this.scroll = Math.max(0, this.scroll - 1);
            return true;
        }
        if (scrollY < 0) {
            this.scroll++;
            clampScroll();
            return true;
        }
        return true;
    }

    /**
     * Uses the same row math as render, so the largest offset equals the last start index that
     * render can show.
     */
    private void clampScroll() {
        int listTop = top + headerH;
        int listBottom = top + panelH - 10;
        int visibleRows = Math.max(1, (listBottom - listTop - 4) / rowH);
        int max = Math.max(0, entries.size() - visibleRows);
        if (scroll > max) {
            scroll = max;
        }
    }

    // Shortens the text with "..." until it fits within maxPx pixels.
    private String fitWidth(String text, int maxPx) {
        if (text == null) {
            return "";
        }
        if (this.font.width(text) <= maxPx) {
            return text;
        }
        String suffix = "...";
        int end = text.length();
        // Removes one character at a time from the end and measures the prefix plus the suffix
        // each pass, until it fits or nothing is left.
        while (end > 0 && this.font.width(text.substring(0, end) + suffix) > maxPx) {
            end--;
        }
        // When not even one character fits beside the suffix, only "..." is returned, even if that
        // is wider than maxPx.
        return end <= 0 ? suffix : text.substring(0, end) + suffix;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // 256 is the escape key
        if (keyCode == 256) {
            onClose();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void onClose() {
        // Setting no screen returns straight to the game rather than to an earlier screen.
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Returning false keeps the game running while the journal is open in single player.
     */
    public boolean isPauseScreen() {
        return false;
    }

    public boolean shouldBlurBackground() {
        return false;
    }
}
