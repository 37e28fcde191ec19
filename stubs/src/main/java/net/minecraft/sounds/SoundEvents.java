// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub declares six sound events; Minecraft's SoundEvents holds the whole vanilla set.
 */
public class SoundEvents {
	public static final SoundEvent WOOL_BREAK = register("block.wool.break");
	public static final SoundEvent ENCHANTMENT_TABLE_USE = register("block.enchantment_table.use");
	public static final SoundEvent CHAIN_PLACE = register("block.chain.place");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
	public static final SoundEvent FISHING_BOBBER_RETRIEVE = register("entity.fishing_bobber.retrieve");
	public static final SoundEvent PLAYER_SMALL_FALL = register("entity.player.small_fall");

	private static SoundEvent register(String id) {
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(id)));
	}
}
