// Stand-in for the host (Minecraft 1.21.1): not the real class; plain behaviour for the calls block_effect makes.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

import java.util.List;

/** An advancement of the mod's data: its id and the names of its criteria. */
public record AdvancementHolder(ResourceLocation id, List<String> criteria) {
}
