/*
 * Client-side market screen that draws the current page of offers as a grid of cells, five columns
 * wide and between two and four rows tall. Each cell is tinted by whether the offer is the
 * player's own, whether the player's level is high enough, and whether it is hovered, and it shows
 * the item, the price, the required level and, where allowed, a remove marker. The Prev, Next,
 * Mine and Sort buttons write the menu's currentPage, showOnlyMine and sortMode fields directly,
 * and the screen reads each page's offers back from the menu. Every frame, render refreshes the
 * button labels, clamps the page, records the hovered cell, lets super.render draw the background
 * and labels, then draws the tooltip. Clicks use the same cell geometry to find an offer, then
 * send either a remove or a buy message to the server with the offer's index and the menu's
 * position.
 */
package net.pelvalin.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.network.BlockEffectModVariables;
import net.pelvalin.network.MarketRemoveOfferMessage;
import net.pelvalin.network.MarketgeneralSlotMessage;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class MarketgeneralScreen extends AbstractContainerScreen<MarketgeneralMenu> implements BlockEffectModScreens.ScreenAccessor {

	// ── Layout constants ──────────────────────────────────────────────
	private static final int COLS = 5;
	private static final int ROWS = 4;
	/**
	 * Cell origins are CELL_W + CELL_GAP_X = 56 px apart horizontally and CELL_H + CELL_GAP_Y = 44
	 * px apart vertically, so five columns span 5*52 + 4*4 = 276 px starting at GRID_LEFT = 12,
	 * inside the 300 px image.
	 */
	private static final int CELL_W = 52;
	private static final int CELL_H = 42;
	private static final int CELL_GAP_X = 4;
	private static final int CELL_GAP_Y = 2;
	private static final int GRID_LEFT = 12;
	private static final int GRID_TOP = 28;
	/**
	 * Four full rows end at 28 + 4*42 + 3*2 = 202 px from the top, so the navigation row sits just
	 * below the tallest grid.
	 */
	private static final int NAV_Y = 205;
	private static final int HEADER_Y = 6;

	// Colors (ARGB)
	private static final int COL_BG = 0xC0101010;
	private static final int COL_CELL = 0xA0303030;
	private static final int COL_CELL_HOVER = 0xA06060FF;
	private static final int COL_CELL_LOCKED = 0xA0601010;
	private static final int COL_BUTTON = 0xFF444444;
	private static final int COL_BUTTON_HOVER = 0xFF6666AA;
	private static final int COL_REMOVE = 0xAACC2222;
	private static final int COL_TEXT = 0xFFFFFFFF;
	private static final int COL_GOLD = 0xFFFFDD44;
	private static final int COL_GRAY = 0xFF888888;
	private static final int COL_GREEN = 0xFF44CC44;
	private static final int COL_RED = 0xFFCC4444;
	/**
	 * Own offers take this tint ahead of the locked and hover tints.
	 */
	private static final int COL_MINE = 0xA0226622;

	// ── Buttons ───────────────────────────────────────────────────────
	private Button prevBtn;
	private Button nextBtn;
	private Button mineBtn;
	private Button sortBtn;
	/**
	 * Page-relative cell index under the mouse, or -1 when none; it is recomputed in render before
	 * renderBg reads it.
	 */
	private int hoveredSlot = -1;

	public MarketgeneralScreen(MarketgeneralMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		// Custom GUI size
		this.imageWidth = 300;
		this.imageHeight = 225;
	}

	@Override
	public void init() {
		super.init();

		// Buttons are placed after super.init so they use the final leftPos and topPos.
		int navY = topPos + NAV_Y;
		int btnH = 16;

		// Prev button
		prevBtn = Button.builder(Component.literal("< Prev"), btn -> {
			if (menu.currentPage > 0) {
				menu.currentPage--;
				// Keeps the page within the last page in case the page count has shrunk below the
				// current one.
				menu.currentPage = Math.min(menu.currentPage, menu.totalPages() - 1);
			}
		}).bounds(leftPos + GRID_LEFT, navY, 50, btnH).build();

		// Next button
		nextBtn = Button.builder(Component.literal("Next >"), btn -> {
			if (menu.currentPage < menu.totalPages() - 1) {
				menu.currentPage++;
			}
		}).bounds(leftPos + imageWidth - GRID_LEFT - 50, navY, 50, btnH).build();

		// Mine button
		mineBtn = Button.builder(Component.literal("Mine"), btn -> {
			menu.showOnlyMine = !menu.showOnlyMine;
			// The filter changes which offers are listed, so browsing restarts from the first
			// page.
			menu.currentPage = 0;
		}).bounds(leftPos + 125, navY, 40, btnH).build();

		// Sort button
		sortBtn = Button.builder(Component.literal("Sort"), btn -> {
			// Cycles 0, 1, 2, 3 and back to 0; render uses this value to index its four sort
			// labels.
			menu.sortMode = (menu.sortMode + 1) % 4;
			menu.currentPage = 0;
		}).bounds(leftPos + 173, navY, 36, btnH).build();

		this.addRenderableWidget(prevBtn);
		this.addRenderableWidget(nextBtn);
		this.addRenderableWidget(mineBtn);
		this.addRenderableWidget(sortBtn);
	}

	// ── Background rendering ──────────────────────────────────────────
	@Override
	protected void renderBg(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
		// Main background
		g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, COL_BG);

		// Title bar border
		g.fill(leftPos, topPos, leftPos + imageWidth, topPos + 2, COL_GOLD);
		g.fill(leftPos, topPos + imageHeight - 2, leftPos + imageWidth, topPos + imageHeight, COL_GOLD);

		// Grid cells and items are drawn here; tooltips are drawn in render()
		List<MarketgeneralMenu.ClientOffer> pageOffers = menu.getPageOffers();
		int displayRows = getDisplayRows(pageOffers.size());
		// Offers are marked as the player's own by comparing the seller string with this display
		// name.
		String myName = menu.entity.getName().getString();

		for (int row = 0; row < displayRows; row++) {
			for (int col = 0; col < COLS; col++) {
				// Row-major index into pageOffers; for example row 1, column 2 gives 7, drawn at
				// leftPos + 12 + 2*56 = leftPos + 124.
				int cellIndex = row * COLS + col;
				int cx = leftPos + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
				int cy = topPos + GRID_TOP + row * (CELL_H + CELL_GAP_Y);

				if (cellIndex < pageOffers.size()) {
					var offer = pageOffers.get(cellIndex);
					boolean isHovered = cellIndex == hoveredSlot;
					boolean isMine = offer.seller().equals(myName);
					boolean canAfford = canAfford(offer);
					boolean levelOk = menu.entity.experienceLevel >= offer.requiredLevel();

					int cellColor;
					// The first matching case wins: own offer, then level lock, then hover, then
					// plain.
					if (isMine) {
						cellColor = COL_MINE;
					} else if (!levelOk) {
						cellColor = COL_CELL_LOCKED;
					} else if (isHovered) {
						cellColor = COL_CELL_HOVER;
					} else {
						cellColor = COL_CELL;
					}

					g.fill(cx, cy, cx + CELL_W, cy + CELL_H, cellColor);

					// Top border highlight
					g.fill(cx, cy, cx + CELL_W, cy + 1, 0x60FFFFFF);

					// Render item centered in the cell
					int ix = cx + (CELL_W - 16) / 2;
					int iy = cy + 4;
					g.renderItem(offer.stack(), ix, iy);
					g.renderItemDecorations(font, offer.stack(), ix, iy);

					// Price text
					String priceStr = formatCoins(offer.price());
					int priceColor = canAfford ? COL_GOLD : COL_RED;
					// Price text sits 25 px below the cell top and the level text 34 px below it,
					// so both fit inside the 42 px cell.
					drawSmallCenteredString(g, priceStr, cx, cy + CELL_H - 17, CELL_W, priceColor);

					// Level text (only if required)
					if (offer.requiredLevel() > 0) {
						String lvlStr = "Lv." + offer.requiredLevel();
						int lvlColor = levelOk ? COL_GREEN : COL_RED;
						drawSmallCenteredString(g, lvlStr, cx, cy + CELL_H - 8, CELL_W, lvlColor);
					}

					// Remove button (X in corner)
					if (menu.canRemove(offer)) {
						// An 8x8 box at the top-right corner, from cx + 43 to cx + 51;
						// isOverRemoveButton must use the same offsets.
						int rx = cx + CELL_W - 9;
						int ry = cy + 1;
						g.fill(rx, ry, rx + 8, ry + 8, COL_REMOVE);
						g.drawString(font, "x", rx + 2, ry + 1, COL_TEXT, false);
					}
				} else {
					// Empty cell
					g.fill(cx, cy, cx + CELL_W, cy + CELL_H, 0x40202020);
				}
			}
		}
	}

	@Override
	protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
		// Title
		g.drawString(font, Component.translatable("block.block_effect.market"), GRID_LEFT, HEADER_Y, COL_GOLD, false);

		// Money display
		double money = getPlayerMoney();
		String coinsStr = "\u25C6 " + formatCoins(money);
		// Right-aligns the balance so its right edge sits GRID_LEFT px in from the panel edge.
		int coinsX = imageWidth - GRID_LEFT - font.width(coinsStr);
		g.drawString(font, coinsStr, coinsX, HEADER_Y, COL_GOLD, false);

		// Page info
		String pageStr = (menu.currentPage + 1) + " / " + menu.totalPages();
		int pageX = (imageWidth - font.width(pageStr)) / 2;
		int navY = NAV_Y;
		// Render page text in the space between Prev and Next
		g.drawString(font, pageStr, pageX, navY + 4, COL_TEXT, false);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		// Update button labels based on state
		String[] sortLabels = {"Sort", "$ ^", "$ v", "Lv ^"};
		// The button fields are checked for null in case they have not yet been assigned by init.
		if (sortBtn != null)
			sortBtn.setMessage(Component.literal(sortLabels[menu.sortMode]));
		if (mineBtn != null)
			mineBtn.setMessage(Component.literal(menu.showOnlyMine ? "All" : "Mine"));

		// Clamp page
		int maxPage = Math.max(0, menu.totalPages() - 1);
		if (menu.currentPage > maxPage)
			menu.currentPage = maxPage;

		// Update hover before super.render (which draws bg)
		hoveredSlot = getSlotUnderMouse(mouseX, mouseY);

		// Enable/disable nav buttons
		if (prevBtn != null)
			prevBtn.active = menu.currentPage > 0;
		if (nextBtn != null)
			nextBtn.active = menu.currentPage < menu.totalPages() - 1;

		super.render(g, mouseX, mouseY, partialTicks);

		// Draw item tooltips with price/seller info
		renderTooltipForSlot(g, mouseX, mouseY);
	}

	private void renderTooltipForSlot(GuiGraphics g, int mouseX, int mouseY) {
		if (hoveredSlot < 0)
			return;
		var pageOffers = menu.getPageOffers();
		// The hovered position can be an empty cell in the displayed rows, which has no offer.
		if (hoveredSlot >= pageOffers.size())
			return;

		var offer = pageOffers.get(hoveredSlot);
		List<Component> tooltip = new ArrayList<>();
		tooltip.add(offer.stack().getHoverName().copy().withStyle(ChatFormatting.WHITE));
		if (offer.stack().getCount() > 1) {
			tooltip.add(Component.literal("Amount: " + offer.stack().getCount()).withStyle(ChatFormatting.GRAY));
		}
		tooltip.add(Component.literal("Price: \u25C6 " + formatCoins(offer.price())).withStyle(ChatFormatting.GOLD));

		if (offer.requiredLevel() > 0) {
			boolean ok = menu.entity.experienceLevel >= offer.requiredLevel();
			var lvlColor = ok ? ChatFormatting.GREEN : ChatFormatting.RED;
			tooltip.add(Component.literal("Required Level: " + offer.requiredLevel()).withStyle(lvlColor));
		}

		// The seller's name appears only for admins, and only when it is non-empty.
		if (menu.isAdmin && !offer.seller().isEmpty()) {
			tooltip.add(Component.literal("Sold by: " + offer.seller()).withStyle(ChatFormatting.DARK_GRAY));
		}

		tooltip.add(Component.literal("Click to buy").withStyle(ChatFormatting.ITALIC, ChatFormatting.DARK_GRAY));
		g.renderComponentTooltip(font, tooltip, mouseX, mouseY);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		int slotIdx = getSlotUnderMouse(mouseX, mouseY);
		if (slotIdx >= 0) {
			var pageOffers = menu.getPageOffers();
			if (slotIdx < pageOffers.size()) {
				var offer = pageOffers.get(slotIdx);

				// Check if clicking remove button
				if (button == 0 && menu.canRemove(offer) && isOverRemoveButton(slotIdx, mouseX, mouseY)) {
					// Sends offer.index(), the offer's own index, not its position on the page,
					// along with the menu's block position.
					PacketDistributor.sendToServer(
							new MarketRemoveOfferMessage(offer.index(), menu.x, menu.y, menu.z));
					return true;
				}

				// Normal buy click
				if (button == 0) {
					PacketDistributor.sendToServer(
							new MarketgeneralSlotMessage(offer.index(), menu.x, menu.y, menu.z));
					return true;
				}
			}
		}
		// Non-left clicks and clicks outside offer cells fall through, so the widget buttons still
		// receive their presses.
		return super.mouseClicked(mouseX, mouseY, button);
	}

	/**
	 * Returns an index for any displayed cell, including empty ones, and -1 for the gaps between
	 * cells or anywhere off the grid.
	 */
	private int getSlotUnderMouse(double mx, double my) {
		int displayRows = getDisplayRows(menu.getPageOffers().size());
		for (int row = 0; row < displayRows; row++) {
			for (int col = 0; col < COLS; col++) {
				int cx = leftPos + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
				int cy = topPos + GRID_TOP + row * (CELL_H + CELL_GAP_Y);
				if (mx >= cx && mx < cx + CELL_W && my >= cy && my < cy + CELL_H) {
					return row * COLS + col;
				}
			}
		}
		return -1;
	}

	// Minimum 2 rows, capped at ROWS
	private int getDisplayRows(int offerCount) {
		if (offerCount <= 0)
			return 2;
		// Ceiling division: 7 offers give (7 + 4) / 5 = 2 rows, 13 give 3, and 23 give 5, which is
		// then capped to 4.
		int rows = (offerCount + COLS - 1) / COLS;
		return Math.max(2, Math.min(ROWS, rows));
	}

	private boolean isOverRemoveButton(int slotIdx, double mx, double my) {
		// Rebuilds the cell origin from the index with the same arithmetic renderBg uses, so the
		// hit box matches the drawn marker.
		int row = slotIdx / COLS;
		int col = slotIdx % COLS;
		int cx = leftPos + GRID_LEFT + col * (CELL_W + CELL_GAP_X);
		int cy = topPos + GRID_TOP + row * (CELL_H + CELL_GAP_Y);
		int rx = cx + CELL_W - 9;
		int ry = cy + 1;
		return mx >= rx && mx < rx + 8 && my >= ry && my < ry + 8;
	}

	@Override
	protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
		// Don't render any slots (market is offer-based, not slot-based)
	}

	// ── Helpers ───────────────────────────────────────────────────────
	private boolean canAfford(MarketgeneralMenu.ClientOffer offer) {
		return getPlayerMoney() >= offer.price();
	}

	private double getPlayerMoney() {
		try {
			// Any exception, such as a missing local player, is treated as a balance of 0.
			return Minecraft.getInstance().player.getData(BlockEffectModVariables.PLAYER_VARIABLES)
					.money;
		} catch (Exception e) {
			return 0;
		}
	}

	private static String formatCoins(double coins) {
		// Whole amounts print without decimals, so 12.0 gives "12" and 7.46 gives "7.5".
		if (coins == (long) coins)
			return String.valueOf((long) coins);
		return String.format("%.1f", coins);
	}

	private void drawSmallCenteredString(GuiGraphics g, String text, int cellX, int y, int cellWidth, int color) {
		int tw = font.width(text);
		// leftPos is subtracted here and added back in the draw call, so the text lands at cellX +
		// (cellWidth - tw) / 2; a 20 px string in a 52 px cell is offset by 16.
		int x = cellX + (cellWidth - tw) / 2 - leftPos;
		g.drawString(font, text, x + leftPos, y, color, false);
	}

	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// 256 is GLFW's Escape key code; Escape closes the container through the player.
		if (key == 256) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}

	@Override
	public boolean isPauseScreen() {
		// The screen does not pause the game while it is open.
		return false;
	}

	@Override
	public boolean shouldBlurBackground() {
		return false;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
	}
}
