// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.client.book.BookEntry;
import vazkii.patchouli.common.book.Book;

import java.util.Map;

/** The first spread: the book's name and landing text on the left, its categories with a button per entry on the right. */
public class GuiBookLanding extends GuiBook {
	private static final int LINE = 12;

	public GuiBookLanding(Book book) {
		super(book, Component.literal(book.name));
	}

	@Override
	protected void init() {
		super.init();
		int y = bookTop + TOP_PADDING;
		for (Map.Entry<ResourceLocation, String> category : book.categories.entrySet()) {
			y += LINE;
			for (BookEntry entry : book.entries) {
				if (!category.getKey().equals(entry.getCategory()))
					continue;
				addRenderableWidget(Button.builder(Component.literal(entry.getName()), b -> minecraft.setScreen(new GuiBookEntry(book, entry, this)))
						.bounds(bookLeft + RIGHT_PAGE_X, y, PAGE_WIDTH, LINE - 1).build());
				y += LINE;
			}
		}
	}

	@Override
	protected void drawForegroundElements(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
		graphics.drawCenteredString(font, book.name, LEFT_PAGE_X + PAGE_WIDTH / 2, TOP_PADDING, 0xFFFFD100);
		graphics.drawWordWrap(font, Component.literal(book.landingText), LEFT_PAGE_X, TOP_PADDING + 14, PAGE_WIDTH, 0xFF000000);
		int y = TOP_PADDING;
		for (Map.Entry<ResourceLocation, String> category : book.categories.entrySet()) {
			graphics.drawString(font, category.getValue(), RIGHT_PAGE_X, y + 2, 0xFF333333, false);
			y += LINE * (1 + (int) book.entries.stream().filter(e -> category.getKey().equals(e.getCategory())).count());
		}
	}
}
