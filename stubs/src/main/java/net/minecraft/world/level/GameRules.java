// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Named rules; each world's GameRules holds a value for every registered rule, starting at its default. */
public class GameRules {
	private static final Map<Key<?>, Supplier<? extends Value<?>>> TYPES = new LinkedHashMap<>();
	private final Map<Key<?>, Value<?>> rules = new HashMap<>();

	public GameRules() {
		TYPES.forEach((key, type) -> rules.put(key, type.get()));
	}

	public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
		// The record key compares both name and category, so one name under two categories is
		// accepted, while the game's keys compare by name only.
		Key<T> key = new Key<>(name, category);
		if (TYPES.containsKey(key))
			throw new IllegalStateException("Duplicate game rule registration for " + name);
		TYPES.put(key, type.factory());
		return key;
	}

	@SuppressWarnings("unchecked")
	public <T extends Value<T>> T getRule(Key<T> key) {
		return (T) rules.get(key);
	}

	public boolean getBoolean(Key<BooleanValue> key) {
		return getRule(key).get();
	}

	public static Map<Key<?>, Supplier<? extends Value<?>>> registered() {
		return TYPES;
	}

	public record Key<T extends Value<T>>(String getId, Category getCategory) {
	}

	public enum Category {
		PLAYER, UPDATES, MISC, MOBS, SPAWNING, DROPS, CHAT
	}

	public record Type<T extends Value<T>>(Supplier<T> factory) {
	}

	public abstract static class Value<T extends Value<T>> {
		public abstract String serialize();
	}

	public static class BooleanValue extends Value<BooleanValue> {
		private boolean value;

		BooleanValue(boolean value) {
			this.value = value;
		}

		public static Type<BooleanValue> create(boolean defaultValue) {
			return new Type<>(() -> new BooleanValue(defaultValue));
		}

		public boolean get() {
			return value;
		}

		/**
		 * The server is ignored and no change callback runs, unlike the game.
		 */
		public void set(boolean value, net.minecraft.server.MinecraftServer server) {
			this.value = value;
		}

		public String serialize() {
			return Boolean.toString(value);
		}
	}
}
