// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/** The English language table: every assets/NAMESPACE/lang/en_us.json in the class path's directories, read once. */
public final class Language {
	private static Language instance;
	private final Map<String, String> entries;

	private Language(Map<String, String> entries) {
		this.entries = entries;
	}

	public static synchronized Language getInstance() {
		if (instance == null)
			instance = new Language(load());
		return instance;
	}

	/** The text of this key, or the key itself where no language file has it. */
	public String getOrDefault(String key) {
		return entries.getOrDefault(key, key);
	}

	private static Map<String, String> load() {
		Map<String, String> entries = new HashMap<>();
		try {
			for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
				// The mod and the stand-in run from class directories.
				if (!"file".equals(url.getProtocol()))
					continue;
				Path assets = Path.of(url.toURI());
				try (Stream<Path> namespaces = Files.list(assets)) {
					for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
						try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
							JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return entries;
	}
}
