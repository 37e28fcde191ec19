// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.storage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

import java.util.HashMap;
import java.util.Map;

/** A level's saved data by name; data saved earlier (the host's world save) is loaded through the factory's deserializer. */
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> saved;

	public DimensionDataStorage(Map<String, CompoundTag> saved) {
		this.saved = saved;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? factory.deserializer().apply(saved.get(n), BuiltInRegistries.ACCESS) : factory.constructor().get());
	}

	/** Writes the dirty data to the save. */
	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				saved.put(name, data.save(new CompoundTag(), BuiltInRegistries.ACCESS));
				data.setDirty(false);
			}
		});
	}
}
