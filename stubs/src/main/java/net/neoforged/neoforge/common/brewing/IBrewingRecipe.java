// Stand-in for the host (NeoForge 21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.neoforged.neoforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** A brewing stand recipe: a bottle (input) and an ingredient on top give an output bottle. */
public interface IBrewingRecipe {
	boolean isInput(ItemStack input);

	boolean isIngredient(ItemStack ingredient);

	/** The brewed bottle, or ItemStack.EMPTY when this recipe does not take these two. */
	ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
