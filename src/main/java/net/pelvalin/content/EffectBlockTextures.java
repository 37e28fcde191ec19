/*
 * Maps an effect id to its block texture name. Every listed entry follows the pattern id +
 * "_block", and unlisted ids fall back to that same pattern. For example, "sink" gives
 * "sink_block" and an unknown "foo" gives "foo_block".
 */
package net.pelvalin.content;

import java.util.Map;

/** Effect id → block texture name. */
public final class EffectBlockTextures {
	/**
	 * Map.ofEntries builds an immutable map and throws at class load if a key repeats, so a
	 * duplicated id fails early.
	 */
	private static final Map<String, String> TEXTURES = Map.ofEntries(
			Map.entry("dizzy", "dizzy_block"),
			Map.entry("sneeze", "sneeze_block"),
			Map.entry("hiccup", "hiccup_block"),
			Map.entry("heavy_breath", "heavy_breath_block"),
			Map.entry("vertigo", "vertigo_block"),
			Map.entry("tremor", "tremor_block"),
			Map.entry("grounded", "grounded_block"),
			Map.entry("sink", "sink_block"),
			Map.entry("low_drag", "low_drag_block"),
			Map.entry("scrambled", "scrambled_block"),
			Map.entry("compelled", "compelled_block"),
			Map.entry("echo", "echo_block"),
			Map.entry("mob_anchor", "mob_anchor_block"),
			Map.entry("third_person", "third_person_block"),
			Map.entry("preview", "preview_block"),
			Map.entry("fifth_person", "fifth_person_block"),
			Map.entry("flipped_gravity", "flipped_gravity_block"),
			Map.entry("fall_timer", "fall_timer_block"),
			Map.entry("rewind", "rewind_block"),
			Map.entry("landing_touch", "landing_touch_block"));

	private EffectBlockTextures() {}

	public static String texture(String effectId) {
		// A null id throws on this immutable map instead of falling back.
		return TEXTURES.getOrDefault(effectId, effectId + "_block");
	}
}
