// Part of the stand-in host (the launcher), not of the mod block_effect.
package standin;

import standin.mixin.MixinBoot;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The launcher's entry point. It applies the mod's mixins first (this class names no class they target), then hands
 * over to the launcher: {@code java standin.Main [script]} reads the player's actions from the script, or from
 * standard input without one.
 */
public final class Main {
	public static final String MODS_TOML = "META-INF/neoforge.mods.toml";

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		bootMixins();
		Class.forName("standin.Launcher").getMethod("run", String[].class).invoke(null, (Object) args);
	}

	/** Starts Mixin with the host's own config (its window input) and the configs that the mods' neoforge.mods.toml names. */
	public static void bootMixins() {
		List<String> configs = new ArrayList<>(List.of("standin.mixins.json"));
		configs.addAll(tomlValues("config"));
		MixinBoot.boot(configs.toArray(new String[0]));
	}

	/** Every value of this key in the mods.toml on the class path ({@code key="value"}). */
	static List<String> tomlValues(String key) {
		List<String> values = new ArrayList<>();
		try (InputStream in = Main.class.getClassLoader().getResourceAsStream(MODS_TOML)) {
			if (in == null)
				return values;
			// Any key="value" line counts here, at any table; NeoForge reads config under
			// [[mixins]].
			Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			while (m.find())
				values.add(m.group(1));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return values;
	}
}
