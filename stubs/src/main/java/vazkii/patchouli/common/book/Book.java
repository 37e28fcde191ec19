// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.common.book;

import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.client.book.BookEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A book: its id, name and landing text (from data/<ns>/patchouli_books/<id>/book.json), its categories and entries. */
public class Book {
	public final ResourceLocation id;
	public final String name;
	public final String landingText;
	/** Category id to its name. */
	public final Map<ResourceLocation, String> categories = new LinkedHashMap<>();
	public final List<BookEntry> entries = new ArrayList<>();

	public Book(ResourceLocation id, String name, String landingText) {
		this.id = id;
		this.name = name;
		this.landingText = landingText;
	}
}
