// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Tag contents from the data packs on the class path: data/NAMESPACE/tags/REGISTRY/PATH.json, "#" entries expanded. */
public final class TagLoader {
	private static final Map<TagKey<?>, Set<ResourceLocation>> LOADED = new HashMap<>();

	private TagLoader() {
	}

	public static boolean contains(TagKey<?> tag, ResourceLocation id) {
		return id != null && LOADED.computeIfAbsent(tag, t -> load(t.registry().location().getPath(), t.location())).contains(id);
	}

	private static Set<ResourceLocation> load(String registry, ResourceLocation location) {
		Set<ResourceLocation> values = new HashSet<>();
		String path = "data/" + location.getNamespace() + "/tags/" + registry + "/" + location.getPath() + ".json";
		// Only the first such file on the class path is read, where Minecraft merges the tag's
		// files from every data pack.
		try (InputStream in = TagLoader.class.getClassLoader().getResourceAsStream(path)) {
			if (in == null)
				return values;
			JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
			for (JsonElement e : json.getAsJsonArray("values")) {
				String value = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
				if (value.startsWith("#"))
					values.addAll(load(registry, ResourceLocation.parse(value.substring(1))));
				else
					values.add(ResourceLocation.parse(value));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
