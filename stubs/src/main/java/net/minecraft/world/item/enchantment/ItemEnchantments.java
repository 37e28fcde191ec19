// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The enchantments on a stack and their levels. */
public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private final Map<Holder<Enchantment>, Integer> levels;

	/**
	 * Levels outside 0 to 255 are not rejected here, unlike the game, and no tooltip flag is kept.
	 */
	private ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
		this.levels = Map.copyOf(levels);
	}

	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}

	public Set<Holder<Enchantment>> keySet() {
		return levels.keySet();
	}

	public boolean isEmpty() {
		return levels.isEmpty();
	}

	public int size() {
		return levels.size();
	}

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> levels;

		public Mutable(ItemEnchantments from) {
			this.levels = new LinkedHashMap<>(from.levels);
		}

		/**
		 * The game caps set and upgraded levels at 255, and this stub does not.
		 */
		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0)
				levels.remove(enchantment);
			else
				levels.put(enchantment, level);
		}

		public void upgrade(Holder<Enchantment> enchantment, int level) {
			if (level > 0)
				levels.merge(enchantment, level, Math::max);
		}

		public void removeIf(Predicate<Holder<Enchantment>> predicate) {
			levels.keySet().removeIf(predicate);
		}

		public int getLevel(Holder<Enchantment> enchantment) {
			return levels.getOrDefault(enchantment, 0);
		}

		public ItemEnchantments toImmutable() {
			return new ItemEnchantments(levels);
		}
	}
}
