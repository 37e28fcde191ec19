/*
 * Adds one brewing-stand recipe that turns a HARDENED_EMPTYORB into a LIGHTORBCOMMON when the
 * ingredient is any item in the minecraft:wool item tag. The static init handler registers an
 * instance when the brewing-recipe event fires, and the stand then calls isInput, isIngredient and
 * getOutput on it.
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
public class CommonorbLGBrewingRecipe implements IBrewingRecipe {

	@SubscribeEvent
	public static void init(RegisterBrewingRecipesEvent event) {
		event.getBuilder().addRecipe(new CommonorbLGBrewingRecipe());
	}

	public boolean isInput(ItemStack input) {
		return Ingredient.of(new ItemStack((ItemLike) BlockEffectModItems.HARDENED_EMPTYORB.get())).test(input);
	}

	public boolean isIngredient(ItemStack ingredient) {
		return Ingredient.of(ItemTags.create(ResourceLocation.parse("minecraft:wool"))).test(ingredient);
	}

	/**
	 * Checks both slots again, so a mismatched pair gives ItemStack.EMPTY instead of an orb.
	 */
	public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
		if (this.isInput(input) && this.isIngredient(ingredient))
			return new ItemStack((ItemLike) BlockEffectModItems.LIGHTORBCOMMON.get());
		return ItemStack.EMPTY;
	}
}
