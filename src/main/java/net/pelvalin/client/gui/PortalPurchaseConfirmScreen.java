/*
 * Asks the player to confirm or cancel a portal purchase described by a
 * PortalPurchasePromptMessage. Both buttons, and closing the screen any other way, lead to finish.
 * finish sends one PortalPurchaseResponseMessage carrying the prompt's anchor and barrier
 * positions and the confirm flag. The responseSent flag keeps it to that single reply.
 */
package net.pelvalin.client.gui;

import net.pelvalin.network.PortalPurchasePromptMessage;
import net.pelvalin.network.PortalPurchaseResponseMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Client UI asking the player to confirm or cancel a portal purchase.
 */
public class PortalPurchaseConfirmScreen extends Screen {
    private final PortalPurchasePromptMessage data;
    private int left;
    private int top;
    private final int panelW = 300;
    private final int panelH = 148;
    /**
     * Set by the first finish call; later calls, including the one from removed, send nothing.
     */
    private boolean responseSent;

    public PortalPurchaseConfirmScreen(PortalPurchasePromptMessage data) {
        super(Component.translatable("gui.block_effect.portal_purchase.title"));
        this.data = data;
    }

    private void finish(boolean confirm) {
        if (responseSent) {
            return;
        }
        responseSent = true;
        PacketDistributor.sendToServer(new PortalPurchaseResponseMessage(
                data.anchorX(), data.anchorY(), data.anchorZ(),
                data.barrierX(), data.barrierY(), data.barrierZ(),
                confirm));
    }

    @Override
    protected void init() {
        super.init();
        left = (width - panelW) / 2;
        // Centered vertically but kept at least 20 pixels below the top edge.
        top = Math.max(20, (height - panelH) / 2);
        Minecraft mc = Minecraft.getInstance();
        this.addRenderableWidget(Button.builder(Component.translatable("gui.block_effect.portal_purchase.confirm"), b -> {
            // finish must run before setScreen(null); clearing the screen calls removed, which
            // would otherwise send a cancel first.
            finish(true);
            mc.setScreen(null);
        }).bounds(left + 14, top + panelH - 32, 120, 20).build());
        this.addRenderableWidget(Button.builder(Component.translatable("gui.block_effect.portal_purchase.cancel"), b -> {
            finish(false);
            mc.setScreen(null);
        }).bounds(left + panelW - 134, top + panelH - 32, 120, 20).build());
    }

    /**
     * Negative amounts are clamped to 0. Mode none, or any non-item mode with amount 0, shows the
     * free line, so coins with amount -3 reads as free. Item mode ignores amount and shows at
     * least one item, so an item count of 0 is shown as 1. Any other mode with a positive amount
     * gives an empty line.
     */
    private Component costLine() {
        String mode = data.mode();
        int amount = Math.max(0, data.amount());
        if ("none".equals(mode) || (amount <= 0 && !"item".equals(mode))) {
            return Component.translatable("gui.block_effect.portal_purchase.cost_free");
        }
        if ("coins".equals(mode)) {
            return Component.translatable("gui.block_effect.portal_purchase.cost_coins", amount);
        }
        if ("lives".equals(mode)) {
            return Component.translatable("gui.block_effect.portal_purchase.cost_lives", amount);
        }
        if ("level".equals(mode)) {
            return Component.translatable("gui.block_effect.portal_purchase.cost_level", amount);
        }
        if ("item".equals(mode)) {
            int c = Math.max(1, data.itemCount());
            return Component.translatable("gui.block_effect.portal_purchase.cost_item", c, data.itemId());
        }
        return Component.empty();
    }

    /**
     * The cost line and the hint wrap within the panel width minus 14-pixel margins on each side.
     */
    @Override
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(g, mouseX, mouseY, partialTick);
        g.fill(left, top, left + panelW, top + panelH, 0xE0101018);
        g.fill(left, top, left + panelW, top + 2, 0xFF45D2FF);
        g.fill(left, top + panelH - 2, left + panelW, top + panelH, 0xFF45D2FF);

        g.drawString(this.font, title, left + 12, top + 10, 0xFF45D2FF, false);
        g.drawWordWrap(this.font, costLine(), left + 14, top + 32, panelW - 28, 0xFFE8F0FF);
        g.drawWordWrap(this.font, Component.translatable("gui.block_effect.portal_purchase.hint"),
                left + 14, top + 78, panelW - 28, 0xFFB6C8D8);
    }

    @Override
    public void removed() {
        if (!responseSent) {
            // Closing without a choice counts as cancel
            finish(false);
        }
        super.removed();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
