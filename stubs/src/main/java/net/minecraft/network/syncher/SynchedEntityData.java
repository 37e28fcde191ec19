// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

import java.util.HashMap;
import java.util.Map;

/** An entity's synced values, by accessor id; each defined with its default when the entity is made. */
public class SynchedEntityData {
	private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
	private final Object[] values;

	private SynchedEntityData(Object[] values) {
		this.values = values;
	}

	/** A new id for this entity class, after those of its superclasses. */
	public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		int id = NEXT_ID.containsKey(clazz) ? NEXT_ID.get(clazz) + 1 : firstIdOf(clazz.getSuperclass());
		NEXT_ID.put(clazz, id);
		return new EntityDataAccessor<>(id, serializer);
	}

	private static int firstIdOf(Class<?> clazz) {
		for (Class<?> c = clazz; c != null; c = c.getSuperclass())
			if (NEXT_ID.containsKey(c))
				return NEXT_ID.get(c) + 1;
		return 0;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(EntityDataAccessor<T> accessor) {
		return (T) values[accessor.id()];
	}

	public <T> void set(EntityDataAccessor<T> accessor, T value) {
		values[accessor.id()] = value;
	}

	public static class Builder {
		private final Object[] values = new Object[256];

		public Builder(Entity entity) {
		}

		public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
			if (values[accessor.id()] != null)
				throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
			values[accessor.id()] = value;
			return this;
		}

		public SynchedEntityData build() {
			// Undefined ids stay null here; Minecraft's build throws if any id lacks a value.
			return new SynchedEntityData(values);
		}
	}
}
