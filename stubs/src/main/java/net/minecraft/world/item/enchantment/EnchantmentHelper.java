// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

import java.util.function.Consumer;

public class EnchantmentHelper {
	/**
	 * Unlike the game, this always edits ENCHANTMENTS, books included, and adds the component to a
	 * stack that lacks it.
	 */
	public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
		ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY));
		updater.accept(mutable);
		ItemEnchantments result = mutable.toImmutable();
		stack.set(DataComponents.ENCHANTMENTS, result);
		return result;
	}

	public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
		return stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).getLevel(enchantment);
	}
}
