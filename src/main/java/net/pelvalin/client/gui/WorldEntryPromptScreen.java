/*
 * Read-only popup for a World Entry block, laid out entirely from one WorldEntryPromptMessage.
 * init centres a 320 by 210 panel and adds a start button and a cancel button. The start button is
 * enabled only when the message says the player can afford entry and no run is active. Clicking it
 * sends a WorldEntryBeginRunMessage carrying the block's coordinates and closes the screen. render
 * paints the title, optional description, difficulty bar, price, mean time and one status line
 * from top to bottom, then draws the buttons over them.
 */
package net.pelvalin.client.gui;

import net.pelvalin.content.parkourrun.EntryPriceType;
import net.pelvalin.content.parkourrun.WorldDifficulty;
import net.pelvalin.content.zones.LegacyFormatting;
import net.pelvalin.network.WorldEntryBeginRunMessage;
import net.pelvalin.network.WorldEntryPromptMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Popup for a World Entry block: world info, difficulty bar, price, begin run.
 */
public class WorldEntryPromptScreen extends Screen {
    private static final int BAR_HEIGHT = 12;
    private static final int SEGMENT_GAP = 2;

    private final WorldEntryPromptMessage data;
    private int left;
    private int top;
    private final int panelW = 320;
    private final int panelH = 210;

    public WorldEntryPromptScreen(WorldEntryPromptMessage data) {
        super(Component.empty());
        this.data = data;
    }

    /**
     * Only the block coordinates are compared, so two messages for the same block with different
     * contents still count as the same.
     */
    public boolean sameBlock(WorldEntryPromptMessage other) {
        return data.x() == other.x() && data.y() == other.y() && data.z() == other.z();
    }

    @Override
    protected void init() {
        super.init();
        left = (width - panelW) / 2;
        // The panel is centred but kept at least 24 pixels from the top. For a 240 pixel high
        // window, (240 - 210) / 2 = 15, so top becomes 24.
        top = Math.max(24, (height - panelH) / 2);
        boolean canStart = data.canAfford() && !data.runActive();
        Minecraft mc = Minecraft.getInstance();
        int btnW = 140;
        // Buttons sit 36 pixels above the panel's bottom edge and are each 140 wide. Start ends 6
        // pixels left of the centre line and cancel begins 6 pixels right of it, leaving a 12
        // pixel gap.
        int btnY = top + panelH - 36;
        Button startBtn = Button.builder(startButtonLabel(), b -> {
            PacketDistributor.sendToServer(new WorldEntryBeginRunMessage(data.x(), data.y(), data.z()));
            mc.setScreen(null);
        }).bounds(left + panelW / 2 - btnW - 6, btnY, btnW, 22).build();
        startBtn.active = canStart;
        addRenderableWidget(startBtn);
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), b -> mc.setScreen(null))
                .bounds(left + panelW / 2 + 6, btnY, btnW, 22).build());
    }

    private Component startButtonLabel() {
        EntryPriceType type = EntryPriceType.fromString(data.priceType());
        int amount = data.priceAmount();
        // A NONE price type, or an amount of zero or less, counts as free and selects the plain
        // begin label instead of the buy label.
        if (type == EntryPriceType.NONE || amount <= 0) {
            return Component.translatable("screen.block_effect.world_entry.begin");
        }
        return Component.translatable("screen.block_effect.world_entry.buy_begin");
    }

    private WorldDifficulty difficulty() {
        return WorldDifficulty.fromString(data.difficulty());
    }

    private Component priceLine() {
        EntryPriceType type = EntryPriceType.fromString(data.priceType());
        int amount = data.priceAmount();
        if (type == EntryPriceType.NONE || amount <= 0) {
            return Component.translatable("screen.block_effect.world_entry.price_free");
        }
        // The free case has already returned above, but the switch expression still needs a NONE
        // branch so that it covers every constant.
        return switch (type) {
            case COINS -> Component.translatable("screen.block_effect.world_entry.price_coins", amount);
            case LIVES -> Component.translatable("screen.block_effect.world_entry.price_lives", amount);
            case KEY -> Component.translatable("screen.block_effect.world_entry.price_key");
            case NONE -> Component.translatable("screen.block_effect.world_entry.price_free");
        };
    }

    private void renderDifficultyBar(GuiGraphics g, int barY) {
        WorldDifficulty diff = difficulty();
        int barX = left + 20;
        int barW = panelW - 40;
        int tiers = WorldDifficulty.TIER_COUNT;
        // Segments share the 280 pixel bar width left after the gaps. For example, five tiers give
        // (280 - 2 * 4) / 5 = 54 pixels each. Any remainder from the integer division stays empty
        // at the right end.
        int segmentW = (barW - SEGMENT_GAP * (tiers - 1)) / tiers;
        int filledTier = diff.tier();
        Component diffName = diff.displayName(data.specialDifficulty());

        g.drawString(font, Component.translatable("screen.block_effect.world_entry.difficulty"), barX, barY - 12, 0xFF88AACC, false);
        g.drawString(font, diffName, barX + barW - font.width(diffName), barY - 12, diff.barColor(), false);

        // A frame one pixel larger than the bar on each side is filled first, so the gaps between
        // segments show its colour.
        g.fill(barX - 1, barY - 1, barX + barW + 1, barY + BAR_HEIGHT + 1, 0xFF1A1A28);
        for (int i = 0; i < tiers; i++) {
            int x0 = barX + i * (segmentW + SEGMENT_GAP);
            // Every tier up to and including the current one is lit in its own bar colour, and
            // later tiers use their dim colour. values() is indexed by position, so the enum needs
            // at least TIER_COUNT constants.
            int color = i <= filledTier ? WorldDifficulty.values()[i].barColor() : WorldDifficulty.values()[i].dimBarColor();
            // OR-ing in 0xFF000000 forces full opacity whatever alpha the colour value carries.
            g.fill(x0, barY, x0 + segmentW, barY + BAR_HEIGHT, 0xFF000000 | color);
            if (i <= filledTier) {
                // Lit segments also get a two pixel translucent strip along their top edge.
                g.fill(x0, barY, x0 + segmentW, barY + 2, 0x88FFFFFF);
            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        // Draws a drop shadow offset 3 pixels right and down, then the panel body, then a 3 pixel
        // accent strip along the top edge.
        g.fill(left + 3, top + 3, left + panelW + 3, top + panelH + 3, 0x66000000);
        g.fill(left, top, left + panelW, top + panelH, 0xF0101018);
        g.fill(left, top, left + panelW, top + 3, 0xFF55CCFF);

        Component title = LegacyFormatting.toComponent(data.worldName());
        int titleW = font.width(title);
        // The converted title is measured with the font so it can be centred in the panel.
        g.drawString(font, title, left + (panelW - titleW) / 2, top + 14, 0xFF55CCFF, true);

        int textY = top + 36;
        // A null or blank description is skipped, and everything below moves up by 16 pixels.
        if (data.description() != null && !data.description().isBlank()) {
            g.drawString(font, LegacyFormatting.toComponent(data.description()), left + 20, textY, 0xFFCCCCCC, false);
            textY += 16;
        }

        // The bar is drawn 24 pixels below the current line so its caption, 12 pixels above the
        // bar, fits. textY then skips 48 pixels to clear the bar.
        renderDifficultyBar(g, textY + 24);
        textY += 48;
        g.drawString(font, priceLine(), left + 20, textY, 0xFFFFFFFF, false);
        textY += 14;
        g.drawString(font, Component.translatable("screen.block_effect.world_entry.mean_time", data.meanTime()), left + 20, textY, 0xFF88AACC, false);

        // An active run takes precedence over being unable to pay, so at most one warning line
        // appears.
        if (data.runActive()) {
            g.drawString(font, Component.translatable("screen.block_effect.world_entry.already_running"), left + 20, textY + 18, 0xFFFF6666, false);
        } else if (!data.canAfford()) {
            g.drawString(font, Component.translatable("message.block_effect.world_entry.cannot_pay"), left + 20, textY + 18, 0xFFFF6666, false);
        }

        // super.render is not called, so the widgets are drawn here, after the panel, to stay on
        // top of it.
        for (Renderable renderable : this.renderables) {
            renderable.render(g, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the popup instead of pausing it.
        return false;
    }
}
