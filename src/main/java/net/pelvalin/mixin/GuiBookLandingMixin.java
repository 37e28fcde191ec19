/*
 * Adds a drawing step to Patchouli's book landing screen. After the screen draws its own
 * foreground elements, it checks that the open book is block_effect:discoveries and that a local
 * player exists. It then hands the drawing of recent discoveries to DiscoveryLandingRenderer at a
 * fixed position.
 */
package net.pelvalin.mixin;

import net.pelvalin.client.patchouli.DiscoveryLandingRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vazkii.patchouli.client.book.gui.GuiBook;
import vazkii.patchouli.client.book.gui.GuiBookLanding;
import vazkii.patchouli.common.book.Book;

/**
 * Draws the player's recent discoveries on the landing page of the discoveries book.
 */
@Mixin(GuiBookLanding.class)
public abstract class GuiBookLandingMixin {
	@Inject(method = "drawForegroundElements", at = @At("TAIL"))
	private void block_effect$drawRecentDiscoveries(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
		// The cast through Object gives access to the GuiBook fields of the screen this mixin is
		// applied to.
		GuiBook self = (GuiBook) (Object) this;
		Book book = self.book;
		if (book == null || book.id == null)
			return;
		// Landing screens of any other book are left as vanilla Patchouli draws them.
		if (!"block_effect".equals(book.id.getNamespace()) || !"discoveries".equals(book.id.getPath()))
			return;
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;
		if (player == null)
			return;
		// Fixed screen coordinates handed to the renderer; they do not follow the mouse position.
		int x = 15;
		int y = 98;
		DiscoveryLandingRenderer.renderRecent(graphics, x, y, minecraft.font, player);
	}
}
