// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.state.properties.Property;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The properties of a block; its states are made on demand, each a map from property to value. */
public class StateDefinition<O, S> {
	private final O owner;
	private final List<Property<?>> properties;

	StateDefinition(O owner, List<Property<?>> properties) {
		this.owner = owner;
		this.properties = List.copyOf(properties);
	}

	/** The owner's state with the first value of each property. */
	@SuppressWarnings("unchecked")
	public S any() {
		return (S) ((net.minecraft.world.level.block.Block) owner).stateFor(firstValues());
	}

	private java.util.Map<Property<?>, Comparable<?>> firstValues() {
		java.util.Map<Property<?>, Comparable<?>> values = new java.util.LinkedHashMap<>();
		for (Property<?> p : properties)
			values.put(p, p.getPossibleValues().get(0));
		return values;
	}

	public O getOwner() {
		return owner;
	}

	public Collection<Property<?>> getProperties() {
		return properties;
	}

	public Property<?> getProperty(String name) {
		for (Property<?> p : properties)
			if (p.getName().equals(name))
				return p;
		return null;
	}

	public static class Builder<O, S> {
		private final O owner;
		private final List<Property<?>> properties = new ArrayList<>();

		public Builder(O owner) {
			this.owner = owner;
		}

		public Builder<O, S> add(Property<?>... props) {
			for (Property<?> p : props)
				if (!properties.contains(p))
					properties.add(p);
			return this;
		}

		/**
		 * A property added twice is skipped here, where Minecraft throws on a duplicate name.
		 */
		public StateDefinition<O, S> create() {
			return new StateDefinition<>(owner, properties);
		}
	}
}
