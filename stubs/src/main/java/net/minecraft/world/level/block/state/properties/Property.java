// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

/**
 * Properties compare by identity here. Minecraft compares them by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final Class<T> clazz;

	protected Property(String name, Class<T> clazz) {
		this.name = name;
		this.clazz = clazz;
	}

	public String getName() {
		return name;
	}

	public Class<T> getValueClass() {
		return clazz;
	}

	public abstract List<T> getPossibleValues();

	public abstract String getName(T value);

	public Optional<T> getValue(String text) {
		for (T value : getPossibleValues())
			if (getName(value).equals(text))
				return Optional.of(value);
		return Optional.empty();
	}

	@Override
	public String toString() {
		return name;
	}
}
