/*
 * Book page that draws the client player's parkour course list at origin 0,0 through
 * DiscoveryParkourCoursesRenderer. It draws nothing while no player is loaded.
 */
package net.pelvalin.client.patchouli;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import vazkii.patchouli.client.book.BookPage;

/** Patchouli page: parkour course list. */
public class PageDiscoveryParkourCourses extends BookPage {

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        DiscoveryParkourCoursesRenderer.render(graphics, 0, 0, fontRenderer, player);
    }
}
