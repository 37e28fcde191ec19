/*
 * Client screen for a market block, with two modes switched by offersPanelOpen: a form that lists
 * the item in slot 0 at a typed price and level, and a scrollable panel of current offers. The
 * price and level boxes send each edit through menu.sendMenuStateUpdate, and updateMenuState
 * writes incoming values back into them; the menuStateUpdateActive flag stops those writes being
 * sent back out. renderBg and mouseClicked work out offer row positions with the same arithmetic,
 * so a click on a drawn "X" maps to the same offer index. applyPanelWidgetVisibility must run
 * after any mode change so that only the current mode's widgets are shown.
 */
package net.pelvalin.client.gui;

import java.util.List;

import net.pelvalin.init.BlockEffectModScreens;
import net.pelvalin.network.MarketRemoveOfferMessage;
import net.pelvalin.network.MarketconfigButtonMessage;
import net.pelvalin.world.inventory.MarketconfigMenu;
import net.pelvalin.world.inventory.MarketgeneralMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

@OnlyIn(Dist.CLIENT)
public class MarketconfigScreen extends AbstractContainerScreen<MarketconfigMenu> implements BlockEffectModScreens.ScreenAccessor {
	/**
	 * Set only while updateMenuState writes into the boxes, so that the responders skip sending
	 * the value straight back.
	 */
	private boolean menuStateUpdateActive = false;
	private EditBox priceBox;
	private EditBox levelBox;
	private Button listButton;
	private Button viewListingsButton;
	private Button backButton;
	private Button scrollUp;
	private Button scrollDown;

	/** True ONLY when the user clicked "View Listings". Opening the container won't open it. */
	private boolean offersPanelOpen;

	/**
	 * Index of the first offer shown. It is reset to 0 each time the panel opens, and the scroll
	 * buttons keep it between 0 and size minus OFFERS_VISIBLE.
	 */
	private int offerScroll = 0;

	private static final int OFFERS_VISIBLE = 5;
	private static final int OFFER_ROW_H = 16;
	private static final int LIST_LEFT = 16;
	/** Panel top edge (screen-relative). */
	private static final int OFFER_ZONE_TOP = 26;
	/** Offer rows start here. */
	private static final int OFFER_LIST_Y = 38;

	private static final int FIELD_MENU_Y = 132;
	private static final int LIST_BTN_MENU_Y = 156;
	private static final int INV_LABEL_MENU_Y = 190 - 16;

	// Palette
	private static final int COL_BG = 0xE011151B;
	private static final int COL_PANEL = 0xB01B2430;
	private static final int COL_PANEL_ALT = 0x8024303F;
	private static final int COL_GOLD = 0xFFFFDD44;
	private static final int COL_CYAN = 0xFF8FD3FF;
	private static final int COL_TEXT = 0xFFFFFFFF;
	private static final int COL_GRAY = 0xFF9AA7B7;
	private static final int COL_REMOVE = 0xAACC2222;
	private static final int COL_OFFER_ROW = 0x7A24303C;
	private static final int COL_OFFER_MINE = 0x7A23462C;
	private static final int COL_OFFER_HOVER = 0x8A36536F;
	private static final int COL_SLOT_BORDER = 0xFF6F7F90;
	private static final int COL_SLOT_FACE = 0xFF252B36;

	public MarketconfigScreen(MarketconfigMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.imageWidth = 320;
		this.imageHeight = 272;
	}

	@Override
	public void init() {
		super.init();

		int formW = 164;
		// With imageWidth 320 this gives (320 - 164) / 2 = 78, which centres the 100px price box,
		// a 12px gap and the 52px level box.
		int formLeftMenu = (imageWidth - formW) / 2;
		// Anchor form elements relative to leftPos
		int px = leftPos + formLeftMenu;
		int py = topPos + FIELD_MENU_Y;

		priceBox = new EditBox(this.font, px, py, 100, 18,
				Component.translatable("gui.block_effect.marketconfig.price"));
		priceBox.setMaxLength(10);
		priceBox.setHint(Component.translatable("gui.block_effect.marketconfig.price_hint"));
		// The responder fires on every change, including setValue calls, which is why it is gated
		// by menuStateUpdateActive.
		priceBox.setResponder(value -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(menu.entity, 0, "price", value, false);
		});
		// Added with addWidget rather than addRenderableWidget, so the box takes input but has to
		// be drawn by hand at the end of renderBg.
		addWidget(priceBox);

		levelBox = new EditBox(this.font, px + 112, py, 52, 18,
				Component.translatable("gui.block_effect.marketconfig.level"));
		levelBox.setMaxLength(4);
		levelBox.setValue("0");
		levelBox.setHint(Component.translatable("gui.block_effect.marketconfig.level_hint"));
		levelBox.setResponder(value -> {
			if (!menuStateUpdateActive)
				menu.sendMenuStateUpdate(menu.entity, 0, "level", value, false);
		});
		addWidget(levelBox);

		listButton = Button.builder(Component.translatable("gui.block_effect.marketconfig.button_list"),
				b -> {
					if (validateForm()) {
						// Sends the request to the server and also runs the same handler locally
						// with the screen's entity and block position.
						PacketDistributor.sendToServer(
								new MarketconfigButtonMessage(0, menu.x, menu.y, menu.z));
						MarketconfigButtonMessage.handleButtonAction(menu.entity, 0, menu.x, menu.y, menu.z);

					}
				}).bounds(leftPos + (imageWidth - 200) / 2, topPos + LIST_BTN_MENU_Y, 200, 20).build();
		addRenderableWidget(listButton);

		viewListingsButton = Button.builder(Component.translatable("gui.block_effect.marketconfig.button_view_listings"), b -> {
			offersPanelOpen = true;
			offerScroll = 0;
			applyPanelWidgetVisibility();
		}).bounds(leftPos + imageWidth - 108, topPos + 8, 96, 20).build();
		addRenderableWidget(viewListingsButton);

		backButton = Button.builder(Component.translatable("gui.block_effect.marketconfig.button_back"), b -> {
			offersPanelOpen = false;
			applyPanelWidgetVisibility();
		}).bounds(leftPos + 12, topPos + 8, 100, 20).build();
		addRenderableWidget(backButton);

		scrollUp = Button.builder(Component.literal("\u2191"), b -> {
			if (offerScroll > 0) offerScroll--;
		}).bounds(leftPos + imageWidth - 26, topPos + OFFER_LIST_Y + 2, 16, 12).build();
		addRenderableWidget(scrollUp);

		scrollDown = Button.builder(Component.literal("\u2193"), b -> {
			// With 8 offers, max is 8 - 5 = 3, so the last press shows offers 3 to 7. With 5 or
			// fewer offers, max is 0 and the button does nothing.
			int max = Math.max(0, menu.offers.size() - OFFERS_VISIBLE);
			if (offerScroll < max) offerScroll++;
		}).bounds(leftPos + imageWidth - 26, topPos + OFFER_LIST_Y + OFFER_ROW_H, 16, 12).build();
		addRenderableWidget(scrollDown);

		// Runs last because init also runs again on resize, and it must hide whichever mode's
		// widgets are not active.
		applyPanelWidgetVisibility();
	}

	/**
	 * The null checks cover calls made before init has created the widgets. Form widgets and panel
	 * widgets always get opposite visibility.
	 */
	private void applyPanelWidgetVisibility() {
		boolean main = !offersPanelOpen;
		if (priceBox != null) priceBox.visible = main;
		if (levelBox != null) levelBox.visible = main;
		if (listButton != null) listButton.visible = main;
		if (viewListingsButton != null) viewListingsButton.visible = main;
		if (backButton != null) backButton.visible = !main;
		if (scrollUp != null) scrollUp.visible = !main;
		if (scrollDown != null) scrollDown.visible = !main;
	}

	private boolean validateForm() {
		// A blank or missing price counts as 0. "abc" throws and is rejected, "-1" fails the range
		// check, and NaN fails p >= 0.
		String priceStr = priceBox != null ? priceBox.getValue().trim() : "0";
		try {
			double p = Double.parseDouble(priceStr.isEmpty() ? "0" : priceStr);
			// Slot 0 is the listing slot, so a valid price alone is not enough without an item in
			// it.
			return p >= 0 && !menu.getSlots().get(0).getItem().isEmpty();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	protected void renderBg(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
		// Outer background
		g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, COL_BG);
		// Thin gold strip along the bottom 3px of the background.
		g.fill(leftPos, topPos + imageHeight - 3, leftPos + imageWidth,
				topPos + imageHeight, COL_GOLD);

		// Offers panel frame (only in view-listings mode)
		if (offersPanelOpen) {
			g.fill(leftPos + 8, topPos + OFFER_ZONE_TOP,
					leftPos + imageWidth - 8, topPos + OFFER_ZONE_TOP + 78,
					COL_PANEL);
		}

		// Listing area and the item slot frame
		int listingTop = 82;
		g.fill(leftPos + 8, topPos + listingTop, leftPos + imageWidth - 8,
				topPos + imageHeight - 10, COL_PANEL_ALT);
		// The listing slot frame is drawn 2px outside the 18px face, so it is a 22px square at
		// menu offset (151, 110).
		int sx = leftPos + 151;
		int sy = topPos + 110;
		// Border (1px) + surface
		g.fill(sx - 2, sy - 2, sx + 20, sy + 20, COL_PANEL);
		g.fill(sx - 1, sy - 1, sx + 19, sy + 19, COL_SLOT_BORDER);
		g.fill(sx, sy, sx + 18, sy + 18, COL_SLOT_FACE);

		// Separator line above the player inventory
		g.fill(leftPos + 8, topPos + 188 - 10, leftPos + imageWidth - 8,
				topPos + 188 - 9, 0x50FFFFFF);

		// Slot backgrounds
		for (Slot slot : menu.slots) {
			int x = leftPos + slot.x;
			int y = topPos + slot.y;
			g.fill(x - 1, y - 1, x + 17, y + 17, COL_SLOT_BORDER);
			g.fill(x, y, x + 16, y + 16, COL_SLOT_FACE);
		}

		// Draw offer rows
		if (offersPanelOpen) {
			List<MarketgeneralMenu.ClientOffer> offers = menu.offers;
			int startIdx = offerScroll;
			int endIdx = Math.min(startIdx + OFFERS_VISIBLE, offers.size());

			String myName = menu.entity.getName().getString();
			for (int i = startIdx; i < endIdx; i++) {
				MarketgeneralMenu.ClientOffer offer = offers.get(i);
				// Rows start 6px below OFFER_LIST_Y and step 16px, so visible row k sits at topPos
				// + 44 + 16k. mouseClicked uses the same formula.
				int rowY = topPos + OFFER_LIST_Y + 6 + (i - startIdx) * OFFER_ROW_H;
				boolean isMine = offer.seller().equals(myName);
				boolean hovered = mouseX >= leftPos + LIST_LEFT && mouseX < leftPos + imageWidth - 32
						&& mouseY >= rowY && mouseY < rowY + OFFER_ROW_H - 1;

				// Hover wins over ownership, so the player's own offers lose their green tint
				// while the cursor is over them.
				int rowColor = hovered ? COL_OFFER_HOVER : (isMine ? COL_OFFER_MINE : COL_OFFER_ROW);
				g.fill(leftPos + LIST_LEFT, rowY, leftPos + imageWidth - 32, rowY + OFFER_ROW_H - 1, rowColor);

				g.renderItem(offer.stack(), leftPos + LIST_LEFT + 1, rowY);

				String name = offer.stack().getHoverName().getString();
				// Names longer than 14 characters are cut to 11 plus "...", so the result is still
				// 14 characters.
				if (name.length() > 14) name = name.substring(0, 11) + "...";
				g.drawString(this.font, name, leftPos + LIST_LEFT + 21, rowY + 4, COL_TEXT, false);

				String priceStr = "\u25c6" + formatCoins(offer.price());
				g.drawString(this.font, priceStr, leftPos + imageWidth - 72, rowY + 4, COL_GOLD, false);

				if (offer.requiredLevel() > 0) {
					g.drawString(this.font, "L" + offer.requiredLevel(), leftPos + imageWidth - 100, rowY + 4, 0xFF6FE36F, false);
				}

				// The remove box is drawn only for offers that menu.canRemove accepts.
				// mouseClicked checks this again before sending.
				if (menu.canRemove(offer)) {
					int rx = leftPos + imageWidth - 29;
					g.fill(rx, rowY + 1, rx + 14, rowY + OFFER_ROW_H - 2, COL_REMOVE);
					g.drawString(this.font, "X", rx + 4, rowY + 4, COL_TEXT, false);
				}
			}
		}

		// The boxes are drawn here because they were added with addWidget, not as renderable
		// widgets.
		if (priceBox != null && priceBox.visible) priceBox.render(g, mouseX, mouseY, partialTicks);
		if (levelBox != null && levelBox.visible) levelBox.render(g, mouseX, mouseY, partialTicks);
	}

	@Override
	protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
		// renderLabels draws in menu-relative coordinates, so no leftPos or topPos offsets are
		// used here.
		if (offersPanelOpen) {
			int offerCount = menu.offers.size();
			g.drawString(this.font, Component.translatable("gui.block_effect.marketconfig.listed_offers"),
					LIST_LEFT, OFFER_ZONE_TOP + 4, COL_CYAN, false);

			String countText = Component.translatable("gui.block_effect.marketconfig.offer_count", offerCount).getString();
			g.drawString(this.font, countText, imageWidth - font.width(countText) - 30,
					OFFER_ZONE_TOP + 4, COL_GRAY, false);

			if (offerCount == 0) {
				g.drawString(this.font, Component.translatable("gui.block_effect.marketconfig.no_offers"),
						LIST_LEFT + 4, OFFER_LIST_Y + 18, COL_GRAY, false);
			}
		}

		// "New listing" hint above slot (works in both modes)
		Component title = Component.translatable("gui.block_effect.marketconfig.new_listing_title");
		int titleW = font.width(title);
		g.drawString(font, title, (imageWidth - titleW) / 2, 110 - 26, COL_CYAN, false);
		// Slot label, centered on the slot
		Component itemLbl = Component.translatable("gui.block_effect.marketconfig.item_slot_label");
		// 151 + 9 = 160, the centre of the 18px slot face, which here is also imageWidth / 2.
		int slotCx = 151 + 9;
		g.drawString(font, itemLbl, slotCx - font.width(itemLbl) / 2, 110 - 14, COL_GRAY, false);

		// Field labels (only visible when no offers panel)
		if (!offersPanelOpen || (priceBox != null && priceBox.visible)) {
			int formW = 164;
			int formLeftMenu = (imageWidth - formW) / 2;
			int px = formLeftMenu;
			int labelY = FIELD_MENU_Y - 12;
			Component priceLbl = Component.translatable("gui.block_effect.marketconfig.price");
			Component levelLbl = Component.translatable("gui.block_effect.marketconfig.level");
			g.drawString(this.font, priceLbl, px, labelY, COL_GOLD, false);
			g.drawString(this.font, levelLbl, px + 112, labelY, COL_GOLD, false);
		}

		Component inv = Component.translatable("gui.block_effect.marketconfig.inventory");
		// Centered horizontally
		int invLabelX = (imageWidth - font.width(inv)) / 2;
		g.drawString(this.font, inv, invLabelX, INV_LABEL_MENU_Y, COL_CYAN, false);
	}

	@Override
	public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		super.render(g, mouseX, mouseY, partialTicks);
		// Draws the tooltip after everything else so it appears on top of the offer rows and
		// labels.
		renderTooltip(g, mouseX, mouseY);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button == 0 && offersPanelOpen) {
			List<MarketgeneralMenu.ClientOffer> offers = menu.offers;
			int startIdx = offerScroll;
			int endIdx = Math.min(startIdx + OFFERS_VISIBLE, offers.size());
			for (int i = startIdx; i < endIdx; i++) {
				MarketgeneralMenu.ClientOffer offer = offers.get(i);
				int rowY = topPos + OFFER_LIST_Y + 6 + (i - startIdx) * OFFER_ROW_H;
				int rx = leftPos + imageWidth - 29;
				// Same bounds as the drawn red box: 14px wide from imageWidth - 29, and from rowY
				// + 1 to rowY + 13.
				if (mouseX >= rx && mouseX < rx + 14 && mouseY >= rowY + 1 && mouseY < rowY + OFFER_ROW_H - 2) {
					if (menu.canRemove(offer)) {
						PacketDistributor.sendToServer(
								new MarketRemoveOfferMessage(offer.index(), menu.x, menu.y, menu.z));
						return true;
					}
				}
			}
		}
		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Escape closes the offers panel first, then the container
		if (keyCode == 256) {
			if (offersPanelOpen) {
				offersPanelOpen = false;
				applyPanelWidgetVisibility();
				return true;
			}
			minecraft.player.closeContainer();
			return true;
		}
		// A focused box gets the key even if it returns false, so typed keys never reach the base
		// container's key handling, which would otherwise close the screen on the inventory key.
		if (priceBox != null && priceBox.isFocused())
			return priceBox.keyPressed(keyCode, scanCode, modifiers);
		if (levelBox != null && levelBox.isFocused())
			return levelBox.keyPressed(keyCode, scanCode, modifiers);
		return super.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override
	public void resize(Minecraft mc, int w, int h) {
		// Screen.resize rebuilds the screen through init, which creates new boxes. The typed text
		// and the mode are saved first and put back afterwards.
		String pv = priceBox != null ? priceBox.getValue() : "";
		String lv = levelBox != null ? levelBox.getValue() : "";
		boolean wasOffers = offersPanelOpen;
		super.resize(mc, w, h);
		this.offersPanelOpen = wasOffers;
		// setValue goes through the responder, so the restored values are sent again as state
		// updates.
		if (priceBox != null) priceBox.setValue(pv);
		if (levelBox != null) levelBox.setValue(lv);
		applyPanelWidgetVisibility();
	}

	@Override
	public boolean isPauseScreen() { return false; }

	@Override
	public boolean shouldBlurBackground() { return false; }

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		if (elementType == 0) {
			if (elementState instanceof String stringState) {
				if (name.equals("price") && priceBox != null) priceBox.setValue(stringState);
				if (name.equals("level") && levelBox != null) levelBox.setValue(stringState);
			}
		}
		menuStateUpdateActive = false;
	}

	private static String formatCoins(double coins) {
		// Whole values print without decimals, so 7.0 shows as "7". Other values get one decimal
		// place, so 2.5 shows as "2.5".
		if (coins == (long) coins) return String.valueOf((long) coins);
		return String.format("%.1f", coins);
	}
}
