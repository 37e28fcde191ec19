// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

import java.util.ArrayList;
import java.util.List;

/** The brewing stand's recipes (the stand-in has no vanilla potion mixes: only those registered through the event). */
public class PotionBrewing {
	private final List<IBrewingRecipe> recipes;

	private PotionBrewing(List<IBrewingRecipe> recipes) {
		this.recipes = List.copyOf(recipes);
	}

	/** The server's brewing: RegisterBrewingRecipesEvent posted on the game bus, then its recipes. */
	public static PotionBrewing bootstrap() {
		Builder builder = new Builder();
		NeoForge.EVENT_BUS.post(new RegisterBrewingRecipesEvent(builder));
		return builder.build();
	}

	public boolean isIngredient(ItemStack ingredient) {
		return recipes.stream().anyMatch(r -> r.isIngredient(ingredient));
	}

	/** What the input bottle becomes with this ingredient: the first recipe's output, or EMPTY if none takes them. */
	public ItemStack mix(ItemStack ingredient, ItemStack input) {
		if (input.isEmpty() || ingredient.isEmpty())
			return ItemStack.EMPTY;
		for (IBrewingRecipe recipe : recipes) {
			ItemStack output = recipe.getOutput(input, ingredient);
			if (!output.isEmpty())
				return output;
		}
		// When no recipe takes them, the game gives the input bottle back unchanged. This stub
		// gives EMPTY.
		return ItemStack.EMPTY;
	}

	public static class Builder {
		private final List<IBrewingRecipe> recipes = new ArrayList<>();

		public void addRecipe(IBrewingRecipe recipe) {
			recipes.add(recipe);
		}

		public PotionBrewing build() {
			return new PotionBrewing(recipes);
		}
	}
}
