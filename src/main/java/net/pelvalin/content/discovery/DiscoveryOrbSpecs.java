/*
 * Holds the effect lines shown for each orb tier, keyed by group. Custom-effect groups are built
 * at class load from the effect catalog, while legacy groups come from a JSON resource mapping
 * each group to string arrays. Both maps are filled in the static initializer and read by
 * forGroup, which picks the map from the kind argument.
 */
package net.pelvalin.content.discovery;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.minecraft.network.chat.Component;

/**
 * Orb tier line specs: legacy JSON resource plus generated custom-effect rows.
 */
public final class DiscoveryOrbSpecs {
    private static final Gson GSON = new Gson();

    private static final Map<String, OrbTierSpec> LEGACY = new HashMap<>();
    private static final Map<String, OrbTierSpec> CUSTOM = new HashMap<>();

    static {
        loadCustom();
        loadLegacyFromResource();
    }

    private DiscoveryOrbSpecs() {
    }

    public static Optional<OrbTierSpec> forGroup(String group, String kind) {
        if (group == null || group.isBlank()) {
            return Optional.empty();
        }
        // Only kind custom reads the catalog-built map; any other kind, null included, reads the
        // legacy map.
        if ("custom".equals(kind)) {
            return Optional.ofNullable(CUSTOM.get(group));
        }
        return Optional.ofNullable(LEGACY.get(group));
    }

    static void loadLegacy(Map<String, JsonObject> raw) {
        // Clearing first makes a load replace the legacy set rather than merge into it.
        LEGACY.clear();
        for (Map.Entry<String, JsonObject> entry : raw.entrySet()) {
            LEGACY.put(entry.getKey(), OrbTierSpec.fromJson(entry.getValue()));
        }
    }

    private static void loadLegacyFromResource() {
        try (InputStream in = DiscoveryOrbSpecs.class.getClassLoader()
                .getResourceAsStream("data/block_effect/discovery/orb_tier_specs.json")) {
            // A missing resource leaves the legacy map empty; any parse error is swallowed and
            // keeps whatever entries were put before it.
            if (in == null) {
                return;
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Map<String, JsonObject> parsed = GSON.fromJson(reader, new TypeToken<Map<String, JsonObject>>() {
                }.getType());
                if (parsed != null) {
                    loadLegacy(parsed);
                }
            }
        } catch (Exception ignored) {
        }
    }

    static void loadCustom() {
        CUSTOM.clear();
        for (CustomEffectEntry effect : CustomEffectCatalog.ENTRIES) {
            // Each tier gets exactly one line, and the epic passive list is empty for every custom
            // effect.
            CUSTOM.put(effect.id(), new OrbTierSpec(
                    List.of(line(effect, effect.orbCommonDuration(), effect.orbCommonAmplifier())),
                    List.of(line(effect, effect.orbUncommonDuration(), effect.orbUncommonAmplifier())),
                    List.of(line(effect, effect.orbRareDuration(), effect.orbRareAmplifier())),
                    List.of(line(effect, effect.orbEpicDuration(), effect.orbEpicAmplifier())),
                    List.of()));
        }
    }

    private static String line(CustomEffectEntry effect, int ticks, int amplifier) {
        String name = Component.translatable(effect.effect().get().getDescriptionId()).getString();
        // Ticks become whole seconds by integer division and the amplifier is shown one higher, so
        // 610 ticks at amplifier 1 gives name II, 30 seconds.
        return name + " " + roman(amplifier + 1) + ", " + (ticks / 20) + " seconds";
    }

    private static String roman(int level) {
        String[] r = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
        // Clamps into the table: level 0 or below gives I, level 13 gives X.
        return r[Math.min(Math.max(level - 1, 0), r.length - 1)];
    }

    public record OrbTierSpec(
            List<String> common,
            List<String> uncommon,
            List<String> rare,
            List<String> epicUse,
            List<String> epicPassive
    ) {
        static OrbTierSpec fromJson(JsonObject json) {
            return new OrbTierSpec(
                    strings(json, "common"),
                    strings(json, "uncommon"),
                    strings(json, "rare"),
                    strings(json, "epicUse"),
                    strings(json, "epicPassive")
            );
        }

        private static List<String> strings(JsonObject json, String key) {
            // A missing key or a non-array value yields an empty list; the returned copy cannot be
            // modified.
            if (!json.has(key) || !json.get(key).isJsonArray()) {
                return List.of();
            }
            List<String> out = new ArrayList<>();
            json.getAsJsonArray(key).forEach(el -> out.add(el.getAsString()));
            return List.copyOf(out);
        }
    }
}
