/*
 * Edits the text of one chat message block. init builds a centred panel with a single box filled
 * from the open message. renderBackground paints the panel, a live character counter, a
 * wrapped-line warning and an optional format help overlay. Save sends the box's text to the
 * server, with the block position from the open message, and then closes the screen. Cancel only
 * clears the screen, so nothing is sent unless Save is pressed.
 */
package net.pelvalin.client.gui;

import net.pelvalin.block.entity.ChatMessageBlockEntity;
import net.pelvalin.network.ChatMessageOpenMessage;
import net.pelvalin.network.ChatMessageSaveMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class ChatMessageConfigScreen extends Screen {
    /**
     * Open message from the server: its x, y and z choose the block the save goes to, and its text
     * fills the box at start.
     */
    private final ChatMessageOpenMessage data;
    private EditBox textBox;
    /**
     * Toggled by the "?" button and read only in renderBackground, where it decides whether the
     * help overlay is drawn.
     */
    private boolean showHelp = false;
    private int left;
    private int top;
    private final int panelW = 320;
    private final int panelH = 210;

    public ChatMessageConfigScreen(ChatMessageOpenMessage message) {
        super(Component.literal("Chat Message Block"));
        this.data = message;
    }

    @Override
    protected void init() {
        super.init();
        left = (this.width - panelW) / 2;
        // The top edge is clamped to 8 so a window shorter than the panel still shows the heading;
        // the left edge is not clamped.
        top = Math.max(8, (this.height - panelH) / 2);

        textBox = new EditBox(this.font, left + 12, top + 34, panelW - 24, 18, Component.literal("Text"));
        textBox.setMaxLength(ChatMessageBlockEntity.MAX_TEXT_LENGTH);
        textBox.setValue(data.text());
        textBox.setHint(Component.literal("Chat text (\\n and & formatting supported)"));
        this.addRenderableWidget(textBox);

        this.addRenderableWidget(Button.builder(Component.literal("?"), b -> showHelp = !showHelp)
            .bounds(left + panelW - 24, top + 6, 18, 18)
            .build());

        this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
            .bounds(left + 12, top + panelH - 30, 70, 20)
            .build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
            .bounds(left + 88, top + panelH - 30, 70, 20)
            .build());
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.fill(left, top, left + panelW, top + panelH, 0xDD101018);
        guiGraphics.fill(left, top, left + panelW, top + 2, 0xFFFFDD44);
        guiGraphics.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFFFFDD44);
        guiGraphics.drawString(this.font, "Chat Message Block", left + 12, top + 10, 0xFFFFDD44, false);
        guiGraphics.drawString(this.font, "Text:", left + 12, top + 24, 0xFFFFFFFF, false);

        // The null guard covers a draw made before init has created the box, in which case the
        // count is 0.
        int chars = textBox != null ? textBox.getValue().length() : 0;
        // Above 280 characters the counter switches to the same warning colour as the line warning
        // below it.
        int countColor = chars > 280 ? 0xFFFF6666 : 0xFFAAAAAA;
        guiGraphics.drawString(this.font, chars + "/" + ChatMessageBlockEntity.MAX_TEXT_LENGTH, left + panelW - 66, top + 56, countColor, false);

        // Lines are estimated at 56 characters each, and more than 6 shows the warning; one
        // unbroken text of 340 characters gives (340 + 55) / 56 = 7 lines.
        int estimatedLines = estimateLines(textBox != null ? textBox.getValue() : "", 56);
        if (estimatedLines > 6) {
            guiGraphics.drawString(this.font, "Warning: chat output has many lines.", left + 12, top + 70, 0xFFFF6666, false);
        }

        // Help is drawn in the background pass, so the widgets added in init stay on top of it.
        if (showHelp) {
            int hx = left + 8;
            int hy = top + 98;
            int hw = panelW - 16;
            int hh = 72;
            guiGraphics.fill(hx, hy, hx + hw, hy + hh, 0xE0202028);
            guiGraphics.drawString(this.font, "Format Help", hx + 8, hy + 6, 0xFFFFDD44, false);
            guiGraphics.drawString(this.font, "New line: \\n", hx + 8, hy + 18, 0xFFFFFFFF, false);
            guiGraphics.drawString(this.font, "Styles: &l bold, &o italic, &n underline, &m strike, &r reset", hx + 8, hy + 30, 0xFFFFFFFF, false);
            guiGraphics.drawString(this.font, "Colors: &0..&9 and &a..&f", hx + 8, hy + 42, 0xFFFFFFFF, false);
            guiGraphics.drawString(this.font, "Tip: use short lines to keep chat readable.", hx + 8, hy + 54, 0xFFAAAAAA, false);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        if (textBox != null) {
            textBox.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Splits the text at each literal backslash-n pair the user types, not at real newlines, and
     * adds ceil(length / maxPerLine) lines for each piece.
     */
    private static int estimateLines(String text, int maxPerLine) {
        if (text == null || text.isEmpty()) return 1;
        // The -1 limit keeps trailing empty pieces, so "hi\n" counts as two lines; carriage
        // returns are removed before splitting.
        String[] raw = text.replace("\r", "").split("\\\\n", -1);
        int lines = 0;
        for (String s : raw) {
            // An empty piece still counts as one line, so "a\n\nb" gives three.
            int len = Math.max(1, s.length());
            lines += (len + maxPerLine - 1) / maxPerLine;
        }
        return lines;
    }

    private void saveAndClose() {
        // The position comes from the open message rather than from what the player is looking at,
        // so the save goes to the block the screen was opened for.
        PacketDistributor.sendToServer(
            new ChatMessageSaveMessage(data.x(), data.y(), data.z(), textBox != null ? textBox.getValue() : "")
        );
        onClose();
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    public boolean shouldBlurBackground() {
        return false;
    }
}
