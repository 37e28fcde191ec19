/*
 * Adds one brewing-stand recipe that turns a RENFORCED_EMPTYORB into an EX_ORBCOMMON when the
 * ingredient is any item in the minecraft:saplings item tag. The static init handler registers an
 * instance when the brewing-recipe event fires.
 */
package net.pelvalin.recipe.brewing;

import net.pelvalin.init.BlockEffectModItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

@EventBusSubscriber
public class CommonorbexBrewingRecipe implements IBrewingRecipe {
	@SubscribeEvent
	public static void init(RegisterBrewingRecipesEvent event) {
		event.getBuilder().addRecipe(new CommonorbexBrewingRecipe());
	}

	public boolean isInput(ItemStack input) {
		return Ingredient.of(new ItemStack((ItemLike) BlockEffectModItems.RENFORCED_EMPTYORB.get())).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		// Tests against the whole saplings tag, so each sapling kind works, not just one item.
		return Ingredient.of(ItemTags.create(ResourceLocation.parse("minecraft:saplings"))).test(ingredient);
	}

	/**
	 * Both slots are checked again here, so any other pairing gets ItemStack.EMPTY.
	 */
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (this.isInput(input) && this.isIngredient(ingredient))
			return new ItemStack((ItemLike) BlockEffectModItems.EX_ORBCOMMON.get());
		return ItemStack.EMPTY;
	}
}
