// Stand-in for the host (Patchouli 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package vazkii.patchouli.client.book;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import vazkii.patchouli.client.book.gui.GuiBookLanding;
import vazkii.patchouli.common.book.Book;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The client's books: page classes by page type (mods add theirs to pageTypes), and books read from the class path's
 * resources, each page made by Gson from its JSON as the class its "type" names.
 */
public class ClientBookRegistry {
	public static final ClientBookRegistry INSTANCE = new ClientBookRegistry();
	public final Map<ResourceLocation, Class<? extends BookPage>> pageTypes = new HashMap<>();
	public final Gson gson = new Gson();
	private final Map<ResourceLocation, Book> books = new HashMap<>();

	/** The book with this id, read on first use; null when it has no book.json. */
	public Book getBook(ResourceLocation id) {
		// Read lazily per id here; Patchouli loads every book when resources load.
		return books.computeIfAbsent(id, this::load);
	}

	/** Opens the book at its landing page. */
	public Book displayBookGui(ResourceLocation id) {
		Book book = getBook(id);
		if (book != null)
			Minecraft.getInstance().setScreen(new GuiBookLanding(book));
		return book;
	}

	private Book load(ResourceLocation id) {
		JsonObject bookJson = readJson("data/" + id.getNamespace() + "/patchouli_books/" + id.getPath() + "/book.json");
		if (bookJson == null)
			return null;
		Book book = new Book(id, string(bookJson, "name", id.toString()), string(bookJson, "landing_text", ""));
		// Always en_us; Patchouli reads the current language's folder and falls back to en_us.
		String contents = "assets/" + id.getNamespace() + "/patchouli_books/" + id.getPath() + "/en_us/";
		for (String file : list(contents + "categories")) {
			JsonObject json = readJson(contents + "categories/" + file);
			book.categories.put(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), stem(file)), string(json, "name", stem(file)));
		}
		for (String file : list(contents + "entries")) {
			JsonObject json = readJson(contents + "entries/" + file);
			BookEntry entry = new BookEntry(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), stem(file)), string(json, "name", stem(file)),
					string(json, "icon", ""), ResourceLocation.parse(string(json, "category", "")));
			int pageNum = 0;
			for (JsonElement pageJson : json.getAsJsonArray("pages")) {
				entry.pages.add(makePage(book, entry, pageJson.getAsJsonObject(), pageNum++));
			}
			book.entries.add(entry);
		}
		return book;
	}

	/** Gson makes the page as the class registered for its type and fills its fields from the JSON. */
	private BookPage makePage(Book book, BookEntry entry, JsonObject json, int pageNum) {
		String typeName = string(json, "type", "");
		ResourceLocation type = ResourceLocation.parse(typeName.contains(":") ? typeName : "patchouli:" + typeName);
		Class<? extends BookPage> pageClass = pageTypes.get(type);
		if (pageClass == null)
			throw new IllegalArgumentException("No page type " + type + " in entry " + entry.getId());
		BookPage page = gson.fromJson(json, pageClass);
		page.build(book, entry, json, pageNum);
		return page;
	}

	private static String string(JsonObject json, String key, String fallback) {
		return json != null && json.has(key) ? json.get(key).getAsString() : fallback;
	}

	private static String stem(String file) {
		return file.substring(0, file.length() - ".json".length());
	}

	private static JsonObject readJson(String path) {
		InputStream in = ClientBookRegistry.class.getClassLoader().getResourceAsStream(path);
		if (in == null)
			return null;
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The .json files directly in this resource directory, sorted by name (from a directory or a jar). */
	private static List<String> list(String dir) {
		URL url = ClientBookRegistry.class.getClassLoader().getResource(dir);
		if (url == null)
			return List.of();
		try {
			URI uri = url.toURI();
			Path path;
			if ("jar".equals(uri.getScheme())) {
				FileSystem fs;
				try {
					fs = FileSystems.getFileSystem(uri);
				} catch (FileSystemNotFoundException e) {
					fs = FileSystems.newFileSystem(uri, Map.of());
				}
				path = fs.getPath(dir);
			} else {
				path = Path.of(uri);
			}
			try (Stream<Path> files = Files.list(path)) {
				// Only files directly in the folder; Patchouli also reads subfolders, naming the
				// entry by its relative path.
				return files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".json")).sorted().toList();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}
}
