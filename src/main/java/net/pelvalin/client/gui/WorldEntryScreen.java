/*
 * Editor screen for a World Entry block's settings, prefilled from one WorldEntryOpenMessage. Text
 * boxes hold the name, description, special difficulty, price amount and teleport coordinates,
 * while two buttons cycle the difficulty and price type kept in fields. Done parses the boxes,
 * sends a WorldEntrySaveMessage with the block's coordinates and closes. Cancel closes without
 * sending anything. Layout takes two passes: init creates widgets at y 0 while summing row heights
 * into panelH, then centres the panel and calls repositionWidgets to move every row into place.
 */
package net.pelvalin.client.gui;

import net.pelvalin.block.entity.WorldEntryBlockEntity;
import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.network.WorldEntryOpenMessage;
import net.pelvalin.network.WorldEntrySaveMessage;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class WorldEntryScreen extends Screen {
    /**
     * Vertical step between rows. init, repositionWidgets and the labels in renderBackground all
     * use it, so widgets and labels advance row for row.
     */
    private static final int ROW = 22;
    private static final int FIELD_X = 118;
    private static final int FIELD_W = 210;

    private final WorldEntryOpenMessage data;
    private EditBox nameBox;
    private EditBox descBox;
    private EditBox specialBox;
    private EditBox priceBox;
    private EditBox tpXBox;
    private EditBox tpYBox;
    private EditBox tpZBox;
    private Button diffButton;
    private Button priceTypeButton;
    /**
     * Set in the constructor and afterwards changed only by the buttons, so a re-run of init
     * builds the buttons from the current choice rather than from the message.
     */
    private WorldDifficulty difficulty;
    private EntryPriceType priceType;
    private int left;
    private int top;
    private int panelW;
    private int panelH;

    public WorldEntryScreen(WorldEntryOpenMessage message) {
        super(Component.translatable("screen.block_effect.world_entry"));
        this.data = message;
        this.difficulty = WorldDifficulty.fromString(message.difficulty());
        this.priceType = EntryPriceType.fromString(message.priceType());
    }

    @Override
    protected void init() {
        super.init();
        panelW = 340;
        left = (width - panelW) / 2;
        // This y only adds up row heights to size the panel. Widgets are created at y 0 because
        // top depends on panelH and is not known yet.
        int y = 22;

        nameBox = field(left + FIELD_X, 0, FIELD_W, data.worldName(), WorldEntryBlockEntity.MAX_NAME);
        y += ROW;
        descBox = field(left + FIELD_X, 0, FIELD_W, data.description(), WorldEntryBlockEntity.MAX_DESC);
        y += ROW;

        diffButton = Button.builder(diffLabel(), b -> {
            difficulty = difficulty.next();
            b.setMessage(diffLabel());
        }).bounds(left + FIELD_X, 0, FIELD_W, 18).build();
        addRenderableWidget(diffButton);
        y += ROW;

        specialBox = field(left + FIELD_X, 0, FIELD_W, data.specialDifficulty(), WorldEntryBlockEntity.MAX_SPECIAL);
        y += ROW;

        priceTypeButton = Button.builder(priceLabel(), b -> {
            priceType = cyclePrice(priceType);
            b.setMessage(priceLabel());
        }).bounds(left + FIELD_X, 0, 100, 18).build();
        addRenderableWidget(priceTypeButton);
        priceBox = field(left + FIELD_X + 108, 0, 50, String.valueOf(data.priceAmount()), 8);
        y += ROW;

        tpXBox = field(left + FIELD_X, 0, 62, String.valueOf(data.tpX()), 12);
        tpYBox = field(left + FIELD_X + 70, 0, 62, String.valueOf(data.tpY()), 12);
        tpZBox = field(left + FIELD_X + 140, 0, 62, String.valueOf(data.tpZ()), 12);
        // The teleport row takes 8 extra pixels. The two rows after it hold no widgets, leaving
        // space for the hint, the status lines and the bottom buttons.
        y += ROW + 8;
        y += ROW;
        y += ROW;

        // With y = 22 + 5 * 22 + 30 + 2 * 22 = 206, panelH is 214. For a 300 pixel high window,
        // top is (300 - 214) / 2 = 43, and it never drops below 8.
        panelH = y + 8;
        top = Math.max(8, (height - panelH) / 2);
        // Must run once top is known. The Done and Cancel buttons below are placed directly from
        // top and panelH instead.
        repositionWidgets();

        addRenderableWidget(Button.builder(Component.translatable("gui.done"), b -> saveAndClose())
                .bounds(left + 12, top + panelH - 26, 80, 18).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> onClose())
                .bounds(left + 98, top + panelH - 26, 80, 18).build());
    }

    private void repositionWidgets() {
        // Only Y changes here, since each widget's X was set relative to left when it was created.
        // The price button shares a row with the price box, and the three teleport boxes share one
        // row.
        int y = top + 22;
        nameBox.setY(y);
        y += ROW;
        descBox.setY(y);
        y += ROW;
        diffButton.setY(y);
        y += ROW;
        specialBox.setY(y);
        y += ROW;
        priceTypeButton.setY(y);
        priceBox.setY(y);
        y += ROW;
        tpXBox.setY(y);
        tpYBox.setY(y);
        tpZBox.setY(y);
    }

    private EditBox field(int x, int y, int w, String value, int max) {
        EditBox box = new EditBox(font, x, y, w, 18, Component.empty());
        // Each box is 18 pixels high and holds at most max characters, so a longer stored value is
        // cut to that length.
        box.setMaxLength(max);
        box.setValue(value);
        addRenderableWidget(box);
        return box;
    }

    private Component diffLabel() {
        // The difficulty button is built before specialBox exists, so on that first call the
        // special text is empty.
        String special = specialBox != null ? specialBox.getValue() : "";
        return difficulty.displayName(special);
    }

    private Component priceLabel() {
        // The translation key comes from the lower-cased constant name, so COINS gives
        // price.block_effect.coins.
        return Component.translatable("price.block_effect." + priceType.name().toLowerCase());
    }

    private static EntryPriceType cyclePrice(EntryPriceType p) {
        // Cycles NONE, COINS, LIVES, KEY and back to NONE. No default branch is needed because
        // every constant is listed.
        return switch (p) {
            case NONE -> EntryPriceType.COINS;
            case COINS -> EntryPriceType.LIVES;
            case LIVES -> EntryPriceType.KEY;
            case KEY -> EntryPriceType.NONE;
        };
    }

    private void saveAndClose() {
        // Unparseable or empty input falls back to the value the screen opened with, so typing abc
        // leaves the price at data.priceAmount().
        int price = parseInt(priceBox, data.priceAmount());
        // The block coordinates from the opening message tell the receiver which block to update.
        // Difficulty and price type are sent as enum constant names.
        PacketDistributor.sendToServer(new WorldEntrySaveMessage(
                data.x(), data.y(), data.z(),
                nameBox.getValue(),
                descBox.getValue(),
                difficulty.name(),
                specialBox.getValue(),
                priceType.name(),
                price,
                parseDouble(tpXBox, data.tpX()),
                parseDouble(tpYBox, data.tpY()),
                parseDouble(tpZBox, data.tpZ())));
        onClose();
    }

    private static int parseInt(EditBox box, int fallback) {
        try {
            // Surrounding spaces are trimmed, so " 25 " parses as 25. Any exception, including a
            // malformed number, returns the fallback.
            return Integer.parseInt(box.getValue().trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double parseDouble(EditBox box, double fallback) {
        try {
            return Double.parseDouble(box.getValue().trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The base background pass runs first; the panel is filled over it and widgets are drawn
        // afterwards by super.render.
        super.renderBackground(g, mouseX, mouseY, partialTick);
        // Fills the panel body, then a 2 pixel accent strip along the top edge.
        g.fill(left, top, left + panelW, top + panelH, 0xDD101018);
        g.fill(left, top, left + panelW, top + 2, 0xFF7BD7FF);
        g.drawString(font, title, left + 10, top + 6, 0xFF7BD7FF, false);
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.mean_time", data.meanTime()), left + 10, top + 16, 0xFFB3C5D6, false);
        int statusY = top + panelH - 52;
        // Each link line appears only when that link exists, and its text and colour depend on
        // whether the link is valid.
        if (data.hasBoard()) {
            Component boardStatus = data.boardValid()
                    ? Component.translatable("screen.block_effect.world_entry.board_linked_ok")
                    : Component.translatable("screen.block_effect.world_entry.board_linked_bad");
            g.drawString(font, boardStatus, left + 10, statusY, data.boardValid() ? 0xFF88FF88 : 0xFFFF8888, false);
            // The finish line moves down 10 pixels only when a board line was drawn above it.
            statusY += 10;
        }
        if (data.hasFinish()) {
            Component finishStatus = data.finishValid()
                    ? Component.translatable("screen.block_effect.world_entry.finish_linked_ok")
                    : Component.translatable("screen.block_effect.world_entry.finish_linked_bad");
            g.drawString(font, finishStatus, left + 10, statusY, data.finishValid() ? 0xFF88FF88 : 0xFFFF8888, false);
        }
        // Labels step by ROW the same way repositionWidgets does, and the hint after the teleport
        // row drops 4 extra pixels.
        int y = top + 30;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.name"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.description"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.difficulty"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.special"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.price"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.tp"), left + 10, y + 4, 0xFFFFFFFF, false);
        y += ROW + 4;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.link_hint"), left + 10, y, 0xFFB3C5D6, false);
        g.drawString(font, Component.translatable("screen.block_effect.format_hint"), left + 10, top + panelH - 40, 0xFFB3C5D6, false);
    }
}
