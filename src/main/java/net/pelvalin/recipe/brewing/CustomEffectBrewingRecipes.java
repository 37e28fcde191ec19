/*
 * Builds brewing recipes from CustomEffectCatalog.ENTRIES. For each entry it registers three
 * potion steps: awkward potion to effect potion, effect potion to splash with gunpowder, and
 * splash to lingering with dragon breath. When BlockEffectNewContent.ORB_COMMON has an orb for the
 * entry's id, it also registers two orb recipes that use the same brewing ingredient. Each recipe
 * class keeps only its entry and reads the effect, duration and amplifier from it. Its getOutput
 * returns ItemStack.EMPTY unless both isInput and isIngredient pass.
 */
package net.pelvalin.recipe.brewing;

import net.pelvalin.content.CustomEffectCatalog;
import net.pelvalin.content.CustomEffectEntry;
import net.pelvalin.content.CustomEffectPotionHelper;
import net.pelvalin.init.BlockEffectModItems;
import net.pelvalin.init.BlockEffectNewContent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.registries.DeferredItem;

@EventBusSubscriber
public class CustomEffectBrewingRecipes {
	@SubscribeEvent
	public static void register(RegisterBrewingRecipesEvent event) {
		for (CustomEffectEntry entry : CustomEffectCatalog.ENTRIES) {
			event.getBuilder().addRecipe(new AwkwardToEffectPotionRecipe(entry));
			event.getBuilder().addRecipe(new EffectPotionToSplashRecipe(entry));
			event.getBuilder().addRecipe(new SplashToLingeringRecipe(entry));
			// The orb pair is registered only when ORB_COMMON maps this id; entries without an orb
			// still get their three potion recipes.
			if (BlockEffectNewContent.ORB_COMMON.get(entry.id()) != null) {
				// false expects a plain EMPTYORB and true a HARDENED_EMPTYORB; both produce the
				// same orb.
				event.getBuilder().addRecipe(new OrbBrewingRecipe(entry, false));
				event.getBuilder().addRecipe(new OrbBrewingRecipe(entry, true));
			}
		}
	}

	private static final class AwkwardToEffectPotionRecipe implements IBrewingRecipe {
		private final CustomEffectEntry entry;

		AwkwardToEffectPotionRecipe(CustomEffectEntry entry) {
			this.entry = entry;
		}

		@Override
		public boolean isInput(ItemStack input) {
			return CustomEffectPotionHelper.isAwkwardPotion(input);
		}

		@Override
		public boolean isIngredient(ItemStack ingredient) {
			return Ingredient.of(entry.brewingIngredient()).test(ingredient);
		}

		@Override
		public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
			if (isInput(input) && isIngredient(ingredient))
				return CustomEffectPotionHelper.effectPotion(entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
			return ItemStack.EMPTY;
		}
	}

	private static final class EffectPotionToSplashRecipe implements IBrewingRecipe {
		private final CustomEffectEntry entry;

		EffectPotionToSplashRecipe(CustomEffectEntry entry) {
			this.entry = entry;
		}

		@Override
		public boolean isInput(ItemStack input) {
			// Passes the same effect, duration and amplifier the awkward step uses to build its
			// potion, which ties this input check to that step's output.
			return CustomEffectPotionHelper.matchesEffectPotion(input, entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
		}

		@Override
		public boolean isIngredient(ItemStack ingredient) {
			return Ingredient.of(Items.GUNPOWDER).test(ingredient);
		}

		@Override
		public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
			if (isInput(input) && isIngredient(ingredient))
				return CustomEffectPotionHelper.splashEffectPotion(entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
			return ItemStack.EMPTY;
		}
	}

	private static final class SplashToLingeringRecipe implements IBrewingRecipe {
		private final CustomEffectEntry entry;

		SplashToLingeringRecipe(CustomEffectEntry entry) {
			this.entry = entry;
		}

		@Override
		public boolean isInput(ItemStack input) {
			return CustomEffectPotionHelper.matchesSplashEffectPotion(input, entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
		}

		@Override
		public boolean isIngredient(ItemStack ingredient) {
			return Ingredient.of(Items.DRAGON_BREATH).test(ingredient);
		}

		@Override
		public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
			if (isInput(input) && isIngredient(ingredient))
				return CustomEffectPotionHelper.lingeringEffectPotion(entry.effect(), entry.potionDurationTicks(), entry.potionAmplifier());
			return ItemStack.EMPTY;
		}
	}

	private static final class OrbBrewingRecipe implements IBrewingRecipe {
		private final CustomEffectEntry entry;
		/**
		 * Chooses which empty orb isInput accepts.
		 */
		private final boolean hardened;

		OrbBrewingRecipe(CustomEffectEntry entry, boolean hardened) {
			this.entry = entry;
			this.hardened = hardened;
		}

		@Override
		public boolean isInput(ItemStack input) {
			return Ingredient.of(hardened ? BlockEffectModItems.HARDENED_EMPTYORB.get() : BlockEffectModItems.EMPTYORB.get()).test(input);
		}

		@Override
		public boolean isIngredient(ItemStack ingredient) {
			// Uses the same brewingIngredient as the awkward-potion recipe, so one item either
			// makes the potion or fills an orb, depending on what sits in the bottle slot.
			return Ingredient.of(entry.brewingIngredient()).test(ingredient);
		}

		@Override
		public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
			if (isInput(input) && isIngredient(ingredient)) {
				// The orb is looked up again here rather than stored. If the map holds no entry at
				// brew time, the result is ItemStack.EMPTY.
				DeferredItem<Item> orb = BlockEffectNewContent.ORB_COMMON.get(entry.id());
				return orb != null ? new ItemStack(orb.get()) : ItemStack.EMPTY;
			}
			return ItemStack.EMPTY;
		}
	}
}
