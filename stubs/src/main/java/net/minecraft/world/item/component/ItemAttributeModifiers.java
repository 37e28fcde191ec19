// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.component;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** The attribute modifiers an item gives while it is in a given equipment slot (a tool in the main hand, armour where it is worn). */
public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);

	public static Builder builder() {
		return new Builder();
	}

	/** Each modifier that applies in this slot, with its attribute. */
	public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		// The slot must match exactly. The game's entries hold slot groups, such as any hand or
		// armour, that cover several slots.
		for (Entry entry : modifiers)
			if (entry.slot() == slot)
				action.accept(entry.attribute(), entry.modifier());
	}

	/** The attribute's value with the modifiers of this slot added to the base (ADD_VALUE, then the multipliers). */
	public double compute(Holder<Attribute> attribute, double base, EquipmentSlot slot) {
		double value = base;
		for (Entry entry : modifiers)
			if (entry.slot() == slot && entry.attribute().equals(attribute) && entry.modifier().operation() == AttributeModifier.Operation.ADD_VALUE)
				value += entry.modifier().amount();
		double total = value;
		for (Entry entry : modifiers) {
			if (entry.slot() != slot || !entry.attribute().equals(attribute))
				continue;
			switch (entry.modifier().operation()) {
				case ADD_MULTIPLIED_BASE -> total += value * entry.modifier().amount();
				case ADD_MULTIPLIED_TOTAL -> total *= 1.0 + entry.modifier().amount();
				default -> {
				}
			}
		}
		return total;
	}

	public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlot slot) {
	}

	public static class Builder {
		private final List<Entry> entries = new ArrayList<>();

		public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlot slot) {
			entries.removeIf(e -> e.attribute().equals(attribute) && e.modifier().id().equals(modifier.id()));
			entries.add(new Entry(attribute, modifier, slot));
			return this;
		}

		public ItemAttributeModifiers build() {
			return new ItemAttributeModifiers(List.copyOf(entries), true);
		}
	}
}
