// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
	public static final ResourceKey<Enchantment> BINDING_CURSE = register("binding_curse", 1);

	private static ResourceKey<Enchantment> register(String id, int maxLevel) {
		ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(id));
		// In the game, enchantments come from data packs.
		Registry.register(BuiltInRegistries.ENCHANTMENT, key.location(), new Enchantment(maxLevel));
		return key;
	}
}
