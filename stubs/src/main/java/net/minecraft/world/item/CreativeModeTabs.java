// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

/** The vanilla tabs the mod adds to. The stand-in's vanilla tabs list nothing of their own. */
public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = vanilla("building_blocks", "buildingBlocks");
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = vanilla("natural_blocks", "natural");
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = vanilla("functional_blocks", "functional");
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = vanilla("tools_and_utilities", "tools");
	public static final ResourceKey<CreativeModeTab> COMBAT = vanilla("combat", "combat");
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = vanilla("food_and_drinks", "foodAndDrink");
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = vanilla("ingredients", "ingredients");

	/**
	 * Registers as the class loads; bootstrap does nothing here, unlike the game's, which
	 * registers the tabs.
	 */
	private static ResourceKey<CreativeModeTab> vanilla(String id, String langKey) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(id));
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key.location(),
				CreativeModeTab.builder().title(Component.translatable("itemGroup." + langKey)).build());
		return key;
	}

	/** Registers the vanilla tabs (before the mods' tabs, as the game does). */
	public static void bootstrap() {
	}

	/** Fills every registered tab, vanilla and modded, each followed by its BuildCreativeModeTabContentsEvent on the mod bus. */
	public static void buildAllTabContents(IEventBus modBus, boolean hasPermissions) {
		CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(hasPermissions);
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
			BuiltInRegistries.CREATIVE_MODE_TAB.get(id).buildContents(parameters, ResourceKey.create(Registries.CREATIVE_MODE_TAB, id), modBus);
	}
}
