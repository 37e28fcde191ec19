// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

import java.util.Optional;

public interface RegistryAccess extends HolderLookup.Provider {
	<E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
	}

	@Override
	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
		return this.<T>registry(key).map(Registry::asLookup);
	}

	/** Every registry of the registry of registries. */
	@SuppressWarnings("unchecked")
	static RegistryAccess fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
		return new RegistryAccess() {
			public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
				return Optional.ofNullable((Registry<E>) registries.get(key.location()));
			}
		};
	}
}
