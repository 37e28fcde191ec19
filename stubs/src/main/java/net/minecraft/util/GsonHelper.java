// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.util;

import com.google.gson.JsonObject;

public final class GsonHelper {
	public static String getAsString(JsonObject json, String key, String fallback) {
		// A non-primitive member gives the fallback here; Minecraft throws.
		return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : fallback;
	}
}
