// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** A registry kept in maps: id to holder and value to id, with an optional default id. */
public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this(key, null);
	}

	public MappedRegistry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	/**
	 * The game's registry refuses registration once frozen; this one never freezes.
	 */
	public Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		if (byId.containsKey(entryKey.location()))
			throw new IllegalStateException("Duplicate registration " + entryKey);
		Holder.Reference<T> holder = new Holder.Reference<>(entryKey, value);
		byId.put(entryKey.location(), holder);
		// A value added twice overwrites its reverse entry here, while the game's registry throws
		// for a duplicate value.
		byValue.put(value, holder);
		return holder;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> holder = id == null ? null : byId.get(id);
		if (holder == null)
			return defaultId == null || !byId.containsKey(defaultId) ? null : byId.get(defaultId).value();
		return holder.value();
	}

	public T get(ResourceKey<T> entryKey) {
		return get(entryKey.location());
	}

	public ResourceLocation getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? defaultId : holder.key().location();
	}

	public Optional<ResourceKey<T>> getResourceKey(T value) {
		return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	public Set<ResourceLocation> keySet() {
		return java.util.Collections.unmodifiableSet(byId.keySet());
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) {
		return getHolder(entryKey.location());
	}

	public HolderLookup.RegistryLookup<T> asLookup() {
		return new HolderLookup.RegistryLookup<>() {
			public ResourceKey<? extends Registry<? extends T>> key() {
				return key;
			}

			public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
				return getHolder(entryKey);
			}
		};
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder != null ? holder : Holder.direct(value);
	}

	public int size() {
		return byId.size();
	}

	public Iterator<T> iterator() {
		return byId.values().stream().map(Holder.Reference::value).iterator();
	}
}
