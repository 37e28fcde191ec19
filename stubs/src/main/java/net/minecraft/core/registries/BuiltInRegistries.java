// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The host's static registries; the registry of registries names each, so a registry key finds its registry. */
public class BuiltInRegistries {
	public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));
	public static final Registry<Block> BLOCK = add(Registries.BLOCK, "air");
	public static final Registry<Item> ITEM = add(Registries.ITEM, "air");
	public static final Registry<MobEffect> MOB_EFFECT = add(Registries.MOB_EFFECT, null);
	public static final Registry<net.minecraft.world.item.alchemy.Potion> POTION = add(Registries.POTION, null);
	public static final Registry<EntityType<?>> ENTITY_TYPE = add(Registries.ENTITY_TYPE, "pig");
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = add(Registries.BLOCK_ENTITY_TYPE, null);
	public static final Registry<SoundEvent> SOUND_EVENT = add(Registries.SOUND_EVENT, null);
	public static final Registry<ResourceLocation> CUSTOM_STAT = add(Registries.CUSTOM_STAT, null);
	/** Data-driven in the game; here the registry of the vanilla enchantments the mod names. */
	public static final Registry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT, null);
	public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = add(Registries.MENU, null);
	public static final Registry<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TAB = add(Registries.CREATIVE_MODE_TAB, null);
	/**
	 * The game's BuiltInRegistries has no such field; here a registry key finds its stub registry
	 * through REGISTRY, and a key added nowhere gives an empty Optional.
	 */
	public static final RegistryAccess ACCESS = RegistryAccess.fromRegistryOfRegistries(REGISTRY);

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key, String defaultId) {
		MappedRegistry<T> registry = new MappedRegistry<>(key, defaultId == null ? null : ResourceLocation.withDefaultNamespace(defaultId));
		REGISTRY.register((ResourceKey) ResourceKey.create(REGISTRY.key(), key.location()), registry);
		return registry;
	}
}
