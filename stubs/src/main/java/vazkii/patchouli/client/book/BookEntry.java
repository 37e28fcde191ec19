// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book;

import net.minecraft.resources.ResourceLocation;

import java.util.ArrayList;
import java.util.List;

/** An entry of a book: its name, icon, category and pages, from the entry's JSON file. */
public class BookEntry {
	private final ResourceLocation id;
	private final String name;
	private final String icon;
	private final ResourceLocation category;
	final List<BookPage> pages = new ArrayList<>();

	public BookEntry(ResourceLocation id, String name, String icon, ResourceLocation category) {
		this.id = id;
		this.name = name;
		this.icon = icon;
		this.category = category;
	}

	public ResourceLocation getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	/**
	 * Patchouli gives the BookCategory here, not its id.
	 */
	public ResourceLocation getCategory() {
		return category;
	}

	public List<BookPage> getPages() {
		return pages;
	}
}
