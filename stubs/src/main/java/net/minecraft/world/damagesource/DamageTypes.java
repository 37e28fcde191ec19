// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
	public static final ResourceKey<DamageType> GENERIC = create("generic");
	public static final ResourceKey<DamageType> FALL = create("fall");
	public static final ResourceKey<DamageType> MAGIC = create("magic");
	public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = create("out_of_world");
	public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
	public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
	public static final ResourceKey<DamageType> INDIRECT_MAGIC = create("indirect_magic");

	private static ResourceKey<DamageType> create(String name) {
		return ResourceKey.create(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("damage_type")), ResourceLocation.withDefaultNamespace(name));
	}
}
