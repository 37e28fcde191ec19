// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book;

import com.google.gson.JsonObject;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import vazkii.patchouli.client.book.gui.GuiBookEntry;
import vazkii.patchouli.common.book.Book;

/** One page of an entry. Gson makes it from the page's JSON (filling its fields); the book keeps the JSON as sourceObject. */
public abstract class BookPage {
	public String type;
	protected transient Book book;
	protected transient BookEntry entry;
	protected transient Font fontRenderer;
	protected transient GuiBookEntry parent;
	public transient JsonObject sourceObject;
	public transient int pageNum;
	protected transient int left;
	protected transient int top;

	/** Called after Gson made the page: its place in the book. */
	public void build(Book book, BookEntry entry, JsonObject sourceObject, int pageNum) {
		this.book = book;
		this.entry = entry;
		this.sourceObject = sourceObject;
		this.pageNum = pageNum;
	}

	/** Called when the page is shown in an entry screen, at this position. */
	public void onDisplayed(GuiBookEntry parent, int left, int top) {
		this.parent = parent;
		this.left = left;
		this.top = top;
		this.fontRenderer = Minecraft.getInstance().font;
	}

	/** Draws the page, with the pose at the page's top left corner. */
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float pticks) {
	}

}
