/*
 * Edits the payment settings of a portal door whose position and current values arrive in a
 * PortalDoorOpenConfigMessage. The mode button cycles the payment mode, and the item id and item
 * count boxes are visible and editable only in item mode. Save sends the position, the mode and
 * the parsed box values back in a PortalDoorSaveConfigMessage, then closes; Cancel closes without
 * sending anything.
 */
package net.pelvalin.client.gui;

import net.pelvalin.network.PortalDoorOpenConfigMessage;
import net.pelvalin.network.PortalDoorSaveConfigMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

public class PortalDoorConfigScreen extends Screen {
    /**
     * Values received from the server; they refill the boxes on every init and are the fallbacks
     * when a box does not hold a number.
     */
    private final PortalDoorOpenConfigMessage data;
    private EditBox amountBox;
    private EditBox itemIdBox;
    private EditBox itemCountBox;
    private Button modeButton;
    /**
     * Kept in a field, so the chosen mode survives init and is what Save sends.
     */
    private String mode;
    private int left;
    private int top;
    private final int panelW = 320;
    private final int panelH = 188;

    public PortalDoorConfigScreen(PortalDoorOpenConfigMessage message) {
        super(Component.literal("Portal Door Config"));
        this.data = message;
        this.mode = message.mode();
    }

    @Override
    protected void init() {
        super.init();
        left = (width - panelW) / 2;
        top = Math.max(8, (height - panelH) / 2);

        modeButton = Button.builder(modeText(), b -> cycleMode())
                .bounds(left + 14, top + 26, panelW - 28, 20)
                .build();
        this.addRenderableWidget(modeButton);

        // The boxes are rebuilt from the message values each time init runs, so text typed earlier
        // is not carried over.
        amountBox = createBox(left + 14, top + 60, 90, Integer.toString(data.amount()));
        itemIdBox = createBox(left + 110, top + 60, panelW - 124, data.itemId());
        itemCountBox = createBox(left + 14, top + 90, 90, Integer.toString(data.itemCount()));
        // Must follow box creation, so the new boxes match the current mode.
        refreshItemVisibility();

        this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
                .bounds(left + 14, top + panelH - 30, 70, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> onClose())
                .bounds(left + 90, top + panelH - 30, 70, 20).build());
    }

    private EditBox createBox(int x, int y, int width, String value) {
        EditBox box = new EditBox(this.font, x, y, width, 18, Component.literal(""));
        // A null value from the message becomes an empty box.
        box.setValue(value == null ? "" : value);
        this.addRenderableWidget(box);
        return box;
    }

    private Component modeText() {
        return Component.literal("Payment mode: " + mode);
    }

    private void cycleMode() {
        // Order is none, coins, lives, item, level, then back to none; any unrecognised mode,
        // including one received from the server, restarts at none.
        mode = switch (mode) {
            case "none" -> "coins";
            case "coins" -> "lives";
            case "lives" -> "item";
            case "item" -> "level";
            default -> "none";
        };
        modeButton.setMessage(modeText());
        refreshItemVisibility();
    }

    private void refreshItemVisibility() {
        boolean showItem = "item".equals(mode);
        // The null checks cover a call made before init has created the boxes.
        if (itemIdBox != null) {
            itemIdBox.setVisible(showItem);
            itemIdBox.setEditable(showItem);
        }
        if (itemCountBox != null) {
            itemCountBox.setVisible(showItem);
            itemCountBox.setEditable(showItem);
        }
    }

    /**
     * The item labels appear only in item mode, matching what refreshItemVisibility shows.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        g.fill(left, top, left + panelW, top + panelH, 0xE0101018);
        g.fill(left, top, left + panelW, top + 2, 0xFF45D2FF);
        g.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF45D2FF);
        g.drawString(this.font, "Portal Door Config", left + 12, top + 10, 0xFF45D2FF, false);
        g.drawString(this.font, "Amount", left + 14, top + 50, 0xFFFFFFFF, false);
        if ("item".equals(mode)) {
            g.drawString(this.font, "Item ID (for item mode)", left + 110, top + 50, 0xFFFFFFFF, false);
            g.drawString(this.font, "Item Count", left + 14, top + 80, 0xFFFFFFFF, false);
        }

        g.drawString(this.font, "Modes: none / coins / lives / item / level",
                left + 14, top + 118, 0xFFB6C8D8, false);
        g.drawString(this.font, "Use minecraft:item_id format for item mode.",
                left + 14, top + 130, 0xFF9FB3C7, false);
    }

    /**
     * The amount box is drawn again after the standard widget pass, and the item boxes are drawn
     * only in item mode.
     */
    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        amountBox.render(g, mouseX, mouseY, partialTick);
        if ("item".equals(mode)) {
            itemIdBox.render(g, mouseX, mouseY, partialTick);
            itemCountBox.render(g, mouseX, mouseY, partialTick);
        }
    }

    /**
     * Trimmed text as an int, else the fallback: " 12 " gives 12, while "abc" or an empty box
     * gives the fallback. Negative numbers pass through unchanged.
     */
    private static int parseInt(EditBox box, int fallback) {
        try {
            return Integer.parseInt(box.getValue().trim());
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * The item id is sent as typed even when the mode is not item; amount and count fall back to
     * the received values when they don't parse.
     */
    private void saveAndClose() {
        PacketDistributor.sendToServer(new PortalDoorSaveConfigMessage(
                data.x(), data.y(), data.z(),
                mode,
                parseInt(amountBox, data.amount()),
                itemIdBox.getValue(),
                parseInt(itemCountBox, data.itemCount())
        ));
        this.onClose();
    }

    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldBlurBackground() {
        return false;
    }
}
