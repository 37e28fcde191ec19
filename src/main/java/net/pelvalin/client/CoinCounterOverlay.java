/*
 * Draws two HUD panels after the game GUI renders. The player's coin count shows only while the
 * survival or creative inventory screen is open. A lives/max-lives panel shows only in adventure
 * mode with no screen open. Both values come from the player's attached PLAYER_VARIABLES data.
 * Both panels sit at the same spot, but their conditions never hold at the same time.
 */
package net.pelvalin.client;

import net.pelvalin.network.BlockEffectModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(Dist.CLIENT)
public class CoinCounterOverlay {
	private static final ResourceLocation[] HEART_TEXTURES = new ResourceLocation[]{
			ResourceLocation.parse("block_effect:textures/item/hearth.png"),
			ResourceLocation.parse("block_effect:textures/item/bluehearti.png"),
			ResourceLocation.parse("block_effect:textures/item/greenhearti.png"),
			ResourceLocation.parse("block_effect:textures/item/orangehearti.png"),
			ResourceLocation.parse("block_effect:textures/item/purplehearti.png"),
			ResourceLocation.parse("block_effect:textures/item/whitehearti.png"),
			ResourceLocation.parse("block_effect:textures/item/yellowhearti.png")
	};

	@SubscribeEvent
	public static void onRenderGui(RenderGuiEvent.Post event) {
		Minecraft mc = Minecraft.getInstance();
		Player player = mc.player;
		if (player == null) {
			return;
		}
		GuiGraphics guiGraphics = event.getGuiGraphics();

		// Only these two inventory screen types show the coin panel; other container screens do
		// not.
		boolean inPlayerInventory = mc.screen instanceof InventoryScreen || mc.screen instanceof CreativeModeInventoryScreen;
		if (inPlayerInventory) {
			double money = player.getData(BlockEffectModVariables.PLAYER_VARIABLES).money;
			// The cast drops the fraction, so 12.9 coins reads "Coins: 12".
			String text = "Coins: " + (long) money;
			final int x = 10;
			final int y = 10;
			final int width = mc.font.width(text);

			int bgColor = 0xA012161D;
			int borderColor = 0xE0F2C94C;
			// For a text width of 30 the panel spans x 4..50 and y 5..24, a thin top border sits
			// on row 5 and a fainter bottom line on row 23.
			guiGraphics.fill(x - 6, y - 5, x + width + 10, y + 14, bgColor);
			guiGraphics.fill(x - 6, y - 5, x + width + 10, y - 4, borderColor);
			guiGraphics.fill(x - 6, y + 13, x + width + 10, y + 14, 0x90F2C94C);

			// The dark copy is drawn one pixel down and right first, so the gold text drawn after
			// it appears to have a shadow.
			guiGraphics.drawString(mc.font, text, x + 1, y + 1, 0xFF1D1200, false);
			guiGraphics.drawString(mc.font, text, x, y, 0xFFFFD966, false);
		}

		// gameMode is checked for null before its mode is read.
		if (mc.screen == null && mc.gameMode != null && mc.gameMode.getPlayerMode() == GameType.ADVENTURE) {
			int x = 10;
			int y = 10;
			// Lives are floored and kept at 0 or more, so 2.7 shows as 2 and -1 as 0. Max lives
			// are kept at 1 or more, so a 0 stored there still shows as 1.
			int lives = (int) Math.max(0, Math.floor(player.getData(BlockEffectModVariables.PLAYER_VARIABLES).lives));
			int maxLives = (int) Math.max(1, Math.floor(player.getData(BlockEffectModVariables.PLAYER_VARIABLES).maxLives));
			String livesText = lives + "/" + maxLives;

			int width = mc.font.width(livesText);
			int panelW = width + 16;
			int panelH = 20;
			int panelX = x;
			int panelY = y;

			int bg = 0xA012161D;
			int border = 0xE0FF5C5C;
			// The panel is 16 pixels wider than the text and 20 tall, starting 4 left and 3 above
			// the text origin, with a 1-pixel red top edge.
			guiGraphics.fill(panelX - 4, panelY - 3, panelX - 4 + panelW, panelY - 3 + panelH, bg);
			guiGraphics.fill(panelX - 4, panelY - 3, panelX - 4 + panelW, panelY - 2, border);

			guiGraphics.drawString(mc.font, livesText, panelX + 4, panelY + 4, -1, false);
		}
	}
}
