/*
 * Static helpers that recognise the five jetpack items and rank them from 1 to 5. Callers are
 * expected to check a stack with is before asking for its tier.
 */
package net.pelvalin.item;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Shared jetpack item checks and tier lookup. Steam Jetpack is the base tier. */
public final class BlockEffectJetpacks {
	private BlockEffectJetpacks() {
	}

	/**
	 * Returns false for an empty stack, or for any item other than the five jetpacks listed.
	 */
	public static boolean is(ItemStack stack) {
		return !stack.isEmpty() && (stack.is(BlockEffectModItems.STEAM_JETPACK.get())
				|| stack.is(BlockEffectModItems.IRON_JETPACK.get())
				|| stack.is(BlockEffectModItems.ADVANCED_JETPACK.get())
				|| stack.is(BlockEffectModItems.ARCANE_JETPACK.get())
				|| stack.is(BlockEffectModItems.QUANTUM_JETPACK.get()));
	}

	/**
	 * Checks from the highest tier down and falls through to 1. Any stack that is not tier 2 to 5
	 * gets 1, including empty and non-jetpack stacks, so this cannot tell a Steam Jetpack from an
	 * unrelated item.
	 */
	public static int tier(ItemStack stack) {
		if (stack.is(BlockEffectModItems.QUANTUM_JETPACK.get()))
			return 5;
		if (stack.is(BlockEffectModItems.ARCANE_JETPACK.get()))
			return 4;
		if (stack.is(BlockEffectModItems.ADVANCED_JETPACK.get()))
			return 3;
		if (stack.is(BlockEffectModItems.IRON_JETPACK.get()))
			return 2;
		return 1;
	}
}
