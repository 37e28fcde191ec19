// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Optional;
import java.util.Set;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();

	/** The value under this id, or the registry's default value (null where it has none). */
	T get(ResourceLocation id);

	T get(ResourceKey<T> key);

	ResourceLocation getKey(T value);

	Optional<ResourceKey<T>> getResourceKey(T value);

	boolean containsKey(ResourceLocation id);

	Set<ResourceLocation> keySet();

	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

	Holder<T> wrapAsHolder(T value);

	HolderLookup.RegistryLookup<T> asLookup();

	int size();

	default Optional<T> getOptional(ResourceLocation id) {
		return containsKey(id) ? Optional.ofNullable(get(id)) : Optional.empty();
	}

	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
		return value;
	}

	static <V, T extends V> T register(Registry<V> registry, String id, T value) {
		return register(registry, ResourceLocation.parse(id), value);
	}

	static <V, T extends V> Holder.Reference<V> registerForHolder(Registry<V> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
