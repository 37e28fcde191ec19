/*
 * Book page that draws the client player's recent discovery list at origin 0,0 through
 * DiscoveryLandingRenderer.renderRecent. It skips drawing while no player exists.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import vazkii.patchouli.client.book.BookPage;

/** Patchouli page: recent discovery list. */
public class PageDiscoveryRecent extends BookPage {

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        DiscoveryLandingRenderer.renderRecent(graphics, 0, 0, fontRenderer, player);
    }
}
