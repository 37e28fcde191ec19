// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import vazkii.patchouli.client.book.BookEntry;
import vazkii.patchouli.client.book.BookPage;
import vazkii.patchouli.common.book.Book;

import java.util.List;

/** An entry open at a spread of two pages; buttons turn the spread or go back to the screen it was opened from. */
public class GuiBookEntry extends GuiBook {
	private final BookEntry entry;
	private final GuiBook parentScreen;
	private int spread;

	public GuiBookEntry(Book book, BookEntry entry, GuiBook parentScreen) {
		super(book, Component.literal(entry.getName()));
		this.entry = entry;
		this.parentScreen = parentScreen;
	}

	private int spreads() {
		return Math.max(1, (entry.getPages().size() + 1) / 2);
	}

	@Override
	protected void init() {
		super.init();
		int y = bookTop + FULL_HEIGHT - 14;
		addRenderableWidget(Button.builder(Component.literal("Back"), b -> minecraft.setScreen(parentScreen)).bounds(bookLeft + LEFT_PAGE_X, y, 30, 10).build());
		Button prev = addRenderableWidget(Button.builder(Component.literal("<"), b -> turn(-1)).bounds(bookLeft + FULL_WIDTH / 2 - 24, y, 18, 10).build());
		Button next = addRenderableWidget(Button.builder(Component.literal(">"), b -> turn(1)).bounds(bookLeft + FULL_WIDTH / 2 + 6, y, 18, 10).build());
		prev.visible = spread > 0;
		next.visible = spread < spreads() - 1;
		List<BookPage> pages = entry.getPages();
		for (int side = 0; side < 2; side++) {
			int index = spread * 2 + side;
			if (index < pages.size())
				pages.get(index).onDisplayed(this, bookLeft + (side == 0 ? LEFT_PAGE_X : RIGHT_PAGE_X), bookTop + TOP_PADDING);
		}
	}

	private void turn(int by) {
		spread = Math.max(0, Math.min(spreads() - 1, spread + by));
		rebuildWidgets();
	}

	@Override
	protected void drawForegroundElements(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		graphics.drawString(font, entry.getName() + " (" + (spread + 1) + "/" + spreads() + ")", LEFT_PAGE_X, 6, 0xFF333333, false);
		List<BookPage> pages = entry.getPages();
		for (int side = 0; side < 2; side++) {
			int index = spread * 2 + side;
			if (index >= pages.size())
				continue;
			int x = side == 0 ? LEFT_PAGE_X : RIGHT_PAGE_X;
			graphics.pose().pushPose();
			graphics.pose().translate((float) x, (float) TOP_PADDING, 0.0F);
			pages.get(index).render(graphics, mouseX - x, mouseY - TOP_PADDING, partialTicks);
			graphics.pose().popPose();
		}
	}
}
