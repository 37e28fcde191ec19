// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes of a living entity; every attribute of Attributes is present with its default. */
public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();

	/**
	 * Every entity gets every attribute here; in the host, only those of its type.
	 */
	public AttributeMap() {
		for (Holder<Attribute> attribute : Attributes.ALL)
			instances.put(attribute, new AttributeInstance(attribute));
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		return instances.get(attribute);
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return instances.containsKey(attribute);
	}

	public double getValue(Holder<Attribute> attribute) {
		return instances.get(attribute).getValue();
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		return instances.get(attribute).getBaseValue();
	}
}
