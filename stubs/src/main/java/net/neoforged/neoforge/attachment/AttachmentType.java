// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.attachment;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

import java.util.function.Supplier;

/** Data attached to an entity (or other holder) by type: made by its default supplier on first read. */
public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;
	private final boolean serializable;
	private final boolean copyOnDeath;

	private AttachmentType(Supplier<T> defaultValue, boolean serializable, boolean copyOnDeath) {
		this.defaultValue = defaultValue;
		this.serializable = serializable;
		this.copyOnDeath = copyOnDeath;
	}

	public T createDefault() {
		return defaultValue.get();
	}

	public boolean copyOnDeath() {
		return copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValue) {
		return new Builder<>(defaultValue, false);
	}

	public static <S extends INBTSerializable<? extends Tag>> Builder<S> serializable(Supplier<S> defaultValue) {
		return new Builder<>(defaultValue, true);
	}

	/** The saved form of a serializable value, or null. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public Tag write(Object value, HolderLookup.Provider provider) {
		return serializable ? ((INBTSerializable) value).serializeNBT(provider) : null;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public T read(Tag tag, HolderLookup.Provider provider) {
		T value = createDefault();
		((INBTSerializable) value).deserializeNBT(provider, tag);
		return value;
	}

	public static class Builder<T> {
		private final Supplier<T> defaultValue;
		private final boolean serializable;
		private boolean copyOnDeath;

		Builder(Supplier<T> defaultValue, boolean serializable) {
			this.defaultValue = defaultValue;
			this.serializable = serializable;
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() {
			return new AttachmentType<>(defaultValue, serializable, copyOnDeath);
		}
	}
}
