// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
	public static final TagKey<Fluid> WATER = TagKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("fluid")), ResourceLocation.withDefaultNamespace("water"));
	public static final TagKey<Fluid> LAVA = TagKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("fluid")), ResourceLocation.withDefaultNamespace("lava"));
}
